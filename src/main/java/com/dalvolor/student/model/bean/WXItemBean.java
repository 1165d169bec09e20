package com.dalvolor.student.model.bean;

/**
 * An item of the WeChat news list; nothing reads it yet.
 */
public class WXItemBean {
    private String title;
    private String url;
}
