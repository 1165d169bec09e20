package com.dalvolor.student.model.response;

/**
 * Envelope of the WeChat news replies; nothing reads it yet.
 */
public class WXHttpResponse<T> {
    private int code;
    private String msg;
    private T newslist;
}
