package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMClient: one IM user (client id = user id). There is no IM
 * server here: the conversations of all clients live in this process (CONVERSATIONS), so a message one
 * client sends is at once in the history every member reads.
 */
public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();
    /** The in-process store that replaces the IM server: conversation id -> shared conversation. */
    static final Map<String, AVIMConversation> CONVERSATIONS = new LinkedHashMap<>();

    private final String clientId;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static AVIMClient getInstance(String clientId) {
        synchronized (CLIENTS) {
            AVIMClient client = CLIENTS.get(clientId);
            if (client == null) {
                client = new AVIMClient(clientId);
                CLIENTS.put(clientId, client);
            }
            return client;
        }
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientCallback callback) {
        if (callback != null) {
            callback.done(this, null);
        }
    }

    /**
     * The conversation with this id as this client sees it; a new id makes a new, empty conversation.
     */
    public AVIMConversation getConversation(String conversationId) {
        synchronized (CONVERSATIONS) {
            AVIMConversation stored = CONVERSATIONS.get(conversationId);
            if (stored == null) {
                stored = new AVIMConversation(this, conversationId, null);
                CONVERSATIONS.put(conversationId, stored);
            }
            return stored.getClient() == this ? stored : new AVIMConversation(this, conversationId, stored);
        }
    }

    public AVIMConversationQuery getConversationsQuery() {
        return new AVIMConversationQuery(this);
    }
}
