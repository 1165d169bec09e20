package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMConversationCallback: answers a conversation change or a sent message.
 */
public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
