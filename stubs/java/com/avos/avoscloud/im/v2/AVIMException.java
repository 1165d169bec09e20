package com.avos.avoscloud.im.v2;

/**
 * Stand-in for the LeanCloud IM SDK's AVIMException: the error an IM call reports to its callback.
 */
public class AVIMException extends Exception {

    public AVIMException(String message) {
        super(message);
    }
}
