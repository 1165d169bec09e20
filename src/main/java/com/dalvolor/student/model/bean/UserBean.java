/*
 * Carries the login status fields and the user's profile in one object. Identity fields are
 * read-only, while the user name and the class and school ids and names have setters and can be
 * changed in place.
 */
package com.dalvolor.student.model.bean;

/**
 * The login reply and the signed-in user (kept by App). errcode == 0 and ret == 0 mean
 * success; role_code 1 is a student; user_status "5" means registration is unfinished.
 */
public class UserBean {
    /**
     * Both errcode and ret stay 0 when the reply lacks them, so absent keys read as success.
     */
    private int errcode;
    private int ret;
    private String msg;
    private String access_token;
    private String refresh_token;
    private String user_id;
    private String user_name;
    private String user_realname;
    private String icon;
    /**
     * role_code and user_status are strings, so checks against "1" or "5" have to compare text
     * with equals, not ints or references.
     */
    private String role_code;
    private String user_status;
    private String class_id;
    private String class_name;
    private String school_id;
    private String school_name;

    public int getErrcode() {
        return errcode;
    }

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getIcon() {
        return icon;
    }

    public String getRole_code() {
        return role_code;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getClass_id() {
        return class_id;
    }

    /**
     * The class setters and the school setters change the id and the name separately; setting one
     * of a pair without the other leaves them mismatched.
     */
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
