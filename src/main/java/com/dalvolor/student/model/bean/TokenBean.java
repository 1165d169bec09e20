package com.dalvolor.student.model.bean;

/**
 * Reply of the default-token login; nothing reads it yet.
 */
public class TokenBean {
    private int errcode;
    private int ret;
    private String msg;
    private String access_token;
}
