/*
 * An input bottom bar event that also carries the id of the clicked item.
 */
package cn.leancloud.chatkit.event;

public class LCIMHomeWorkImpressionClickEvent extends LCIMInputBottomBarEvent {

    public String id;
    public LCIMHomeWorkImpressionClickEvent(int eventType, Object tag, String id) {
        super(eventType, tag);
        this.id = id;
    }
}
