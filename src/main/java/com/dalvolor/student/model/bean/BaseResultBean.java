package com.dalvolor.student.model.bean;

/**
 * Result of an action; status tells whether it succeeded.
 */
public class BaseResultBean {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
