package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMMessageManager: the registry of typed message classes and the
 * default message handler. seedMessage (stand-in only) lets seeded data, e.g. a teacher's homework
 * card, arrive as a message of a registered type from a given user.
 */
public class AVIMMessageManager {

    private static final Map<Integer, Class<? extends AVIMTypedMessage>> TYPES = new HashMap<>();
    private static AVIMMessageHandler defaultHandler;

    static {
        registerAVIMMessageType(AVIMTextMessage.class);
        registerAVIMMessageType(AVIMImageMessage.class);
        registerAVIMMessageType(AVIMLocationMessage.class);
    }

    public static synchronized void registerAVIMMessageType(Class<? extends AVIMTypedMessage> messageClass) {
        TYPES.put(messageClass.getAnnotation(AVIMMessageType.class).type(), messageClass);
    }

    public static synchronized void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        defaultHandler = handler;
    }

    static void dispatch(AVIMMessage message, AVIMConversation conversation) {
        AVIMMessageHandler handler;
        synchronized (AVIMMessageManager.class) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.onMessage(message, conversation, conversation.getClient());
        }
    }

    /**
     * Sends a message of a registered type with the given text and attributes from user {@code from}
     * to the conversation (created if new; the sender joins it).
     */
    public static AVIMTypedMessage seedMessage(String conversationId, String from, int type,
                                               String text, Map<String, Object> attrs) {
        Class<? extends AVIMTypedMessage> messageClass;
        synchronized (AVIMMessageManager.class) {
            messageClass = TYPES.get(type);
        }
        if (messageClass == null) {
            throw new IllegalArgumentException("message type not registered: " + type);
        }
        AVIMTypedMessage message;
        try {
            message = messageClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        message.setText(text);
        message.setAttrs(attrs);
        AVIMClient.getInstance(from).getConversation(conversationId).sendMessage(message, null);
        return message;
    }
}
