package com.dalvolor.student.model.bean;

/**
 * The email and mobile bound to the account; empty when not bound.
 */
public class UserBundInfoBean {
    private String email;
    private String mobile;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
