/*
 * Read-only name and avatar of one student, filled by deserialization.
 */
package com.dalvolor.student.model.bean;

/**
 * A student named in a CourseEvaluateBean.
 */
public class CourseEvaluateUserBean {
    private String user_name;
    private String user_avatar;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }
}
