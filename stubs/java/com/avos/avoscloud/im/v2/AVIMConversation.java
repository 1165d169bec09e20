package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMConversation: members, attributes (the name is the "name"
 * attribute) and the message history, shared by every client's view of the same conversation id.
 */
public class AVIMConversation {

    private final AVIMClient client;
    private final String conversationId;
    private final Map<String, Object> attributes;
    private final List<String> members;
    private final List<AVIMMessage> messages;

    AVIMConversation(AVIMClient client, String conversationId, AVIMConversation shared) {
        this.client = client;
        this.conversationId = conversationId;
        this.attributes = shared != null ? shared.attributes : new HashMap<String, Object>();
        this.members = shared != null ? shared.members : new ArrayList<String>();
        this.messages = shared != null ? shared.messages : new ArrayList<AVIMMessage>();
    }

    public AVIMClient getClient() {
        return client;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return (String) getAttribute("name");
    }

    public void setName(String name) {
        setAttribute("name", name);
    }

    public Object getAttribute(String key) {
        synchronized (members) {
            return attributes.get(key);
        }
    }

    public void setAttribute(String key, Object value) {
        synchronized (members) {
            attributes.put(key, value);
        }
    }

    public List<String> getMembers() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }

    /**
     * In this stub the callback runs at once on the calling thread; the LeanCloud SDK sends the
     * change to its server and calls back when the server answers.
     */
    public void addMembers(List<String> memberIds, AVIMConversationCallback callback) {
        synchronized (members) {
            for (String id : memberIds) {
                if (id != null && !members.contains(id)) {
                    members.add(id);
                }
            }
        }
        if (callback != null) {
            callback.done(null);
        }
    }

    /**
     * Stores the message as sent by this client (who joins if not yet a member) and hands it to the
     * registered message handler.
     */
    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        // The sender, message id and timestamp are set locally in this stub; in the LeanCloud SDK
        // the server assigns the id and timestamp.
        message.conversationId = conversationId;
        message.from = client.getClientId();
        message.messageId = UUID.randomUUID().toString();
        synchronized (members) {
            if (!members.contains(message.from)) {
                members.add(message.from);
            }
            message.timestamp = Math.max(System.currentTimeMillis(),
                    messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp);
            messages.add(message);
        }
        if (callback != null) {
            callback.done(null);
        }
        AVIMMessageManager.dispatch(message, this);
    }

    public void queryMessages(AVIMMessagesQueryCallback callback) {
        List<AVIMMessage> copy;
        synchronized (members) {
            copy = new ArrayList<>(messages);
        }
        callback.done(copy, null);
    }

    public AVIMMessage getLastMessage() {
        synchronized (members) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
