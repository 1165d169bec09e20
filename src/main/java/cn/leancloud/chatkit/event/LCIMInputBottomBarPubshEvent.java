/*
 * An input bottom bar event carrying a class id and class name, passed on with the event type and
 * tag.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarPubshEvent extends LCIMInputBottomBarEvent {

    public String class_id;
    public String class_name;

    public LCIMInputBottomBarPubshEvent(int eventType, Object tag, String class_id, String class_name) {
        super(eventType, tag);
        this.class_id = class_id;
        this.class_name = class_name;
    }
}
