package com.dalvolor.student.model.response;

/**
 * Envelope of the server's replies: data is null on any error; errcode 103 means the token is
 * invalid or expired; msg is the text shown to the user.
 */
public class BaseHttpResponse<T> {
    private int errcode;
    private int ret;
    private String msg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
