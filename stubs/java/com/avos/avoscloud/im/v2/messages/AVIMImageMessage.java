package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMImageMessage (type -2): an image given by its URL.
 */
@AVIMMessageType(type = AVIMImageMessage.IMAGE_MESSAGE_TYPE)
public class AVIMImageMessage extends AVIMTypedMessage {
    public static final int IMAGE_MESSAGE_TYPE = -2;

    private String fileUrl;

    public AVIMImageMessage() {
    }

    public AVIMImageMessage(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
