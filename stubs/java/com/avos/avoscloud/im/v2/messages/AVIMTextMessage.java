package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMTextMessage (type -1): a plain text message.
 */
@AVIMMessageType(type = AVIMTextMessage.TEXT_MESSAGE_TYPE)
public class AVIMTextMessage extends AVIMTypedMessage {
    public static final int TEXT_MESSAGE_TYPE = -1;
}
