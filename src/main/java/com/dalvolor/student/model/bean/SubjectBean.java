/*
 * Read-only code and display name of one subject, filled by deserialization.
 */
package com.dalvolor.student.model.bean;

/**
 * A subject to pick.
 */
public class SubjectBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
