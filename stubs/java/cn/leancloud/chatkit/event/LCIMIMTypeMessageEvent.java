package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

/**
 * Stand-in for the LeanCloud ChatKit library's LCIMIMTypeMessageEvent: a message reached a conversation;
 * posted empty, it asks the IM screens to refresh (e.g. after the contact names changed).
 */
public class LCIMIMTypeMessageEvent {

    public AVIMMessage message;
    public AVIMConversation conversation;

    public LCIMIMTypeMessageEvent() {
    }

    public LCIMIMTypeMessageEvent(AVIMMessage message, AVIMConversation conversation) {
        this.message = message;
        this.conversation = conversation;
    }
}
