package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMConversationQuery: finds the conversations the client is a
 * member of, the most recently active first.
 */
public class AVIMConversationQuery {

    private final AVIMClient client;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    /**
     * Unlike the SDK, which queries the server asynchronously, this stub scans the shared local
     * conversation map and calls done before returning, on the caller's thread.
     */
    public void findInBackground(AVIMConversationQueryCallback callback) {
        List<AVIMConversation> result = new ArrayList<>();
        synchronized (AVIMClient.CONVERSATIONS) {
            for (String id : AVIMClient.CONVERSATIONS.keySet()) {
                AVIMConversation conversation = client.getConversation(id);
                if (conversation.getMembers().contains(client.getClientId())) {
                    result.add(conversation);
                }
            }
        }
        Collections.sort(result, new Comparator<AVIMConversation>() {
            @Override
            public int compare(AVIMConversation a, AVIMConversation b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        callback.done(result, null);
    }

    private static long lastTime(AVIMConversation conversation) {
        AVIMMessage last = conversation.getLastMessage();
        return last != null ? last.getTimestamp() : 0;
    }
}
