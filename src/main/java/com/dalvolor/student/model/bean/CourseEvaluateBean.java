/*
 * Read-only record of one medal award: its name, icon and description, a user name, a type, and
 * the target_user list of CourseEvaluateUserBean entries.
 */
package com.dalvolor.student.model.bean;

import java.util.List;

/**
 * A medal a teacher gave to one or more students (type 1: the user alone).
 */
public class CourseEvaluateBean {
    private String medal_name;
    private String medal_icon;
    private String user_name;
    private String description;
    private int type;
    /**
     * Null when the reply has no target_user key.
     */
    private List<CourseEvaluateUserBean> target_user;

    public String getMedal_name() {
        return medal_name;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public List<CourseEvaluateUserBean> getTarget_user() {
        return target_user;
    }
}
