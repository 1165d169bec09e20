package cn.leancloud.chatkit.event;

/**
 * Stand-in for the LeanCloud ChatKit library's LCIMInputBottomBarEvent: an action from the chat's input
 * side; tag names the conversation it is meant for.
 */
public class LCIMInputBottomBarEvent {

    public int eventAction;
    public Object tag;

    public LCIMInputBottomBarEvent(int eventAction, Object tag) {
        this.eventAction = eventAction;
        this.tag = tag;
    }
}
