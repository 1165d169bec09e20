/*
 * Read-only subject entry: the code that identifies it, the name to show and a cover image, filled
 * by deserialization.
 */
package com.dalvolor.student.model.bean;

/**
 * A subject on the study tab.
 */
public class MainSubjectBean {
    private String subject_code;
    private String subject_name;
    private String subject_cover;

    public String getSubject_code() {
        return subject_code;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubject_cover() {
        return subject_cover;
    }
}
