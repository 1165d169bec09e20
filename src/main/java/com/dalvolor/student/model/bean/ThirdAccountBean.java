package com.dalvolor.student.model.bean;

/**
 * A bound QQ (type "1") or WeChat (type "2") account.
 */
public class ThirdAccountBean {
    private String type;
    private int status;
    private String nickname;

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getNickname() {
        return nickname;
    }
}
