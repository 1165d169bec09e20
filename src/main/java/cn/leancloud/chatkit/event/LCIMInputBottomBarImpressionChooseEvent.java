/*
 * An input bottom bar event carrying a chosen impression's id, medal name, medal icon and info
 * text, all stored unchecked.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarImpressionChooseEvent extends LCIMInputBottomBarEvent {
    public String id;
    public String medal_name;
    public String medal_icon;
    public String info;
    public LCIMInputBottomBarImpressionChooseEvent(int eventType, Object tag, String id, String medal_name, String medal_icon, String info) {
        super(eventType, tag);
        this.id = id;
        this.medal_name = medal_name;
        this.medal_icon = medal_icon;
        this.info = info;
    }
}
