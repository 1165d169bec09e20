package com.dalvolor.student.model.bean;

import java.io.Serializable;

/**
 * School record carried in the contacts list, the sibling of ClassBean.
 */
public class SchoolBean implements Serializable {
    private String school_id;
    private String school_name;
    private String school_logo;
    private String school_invitation;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public String getSchool_invitation() {
        return school_invitation;
    }

    /**
     * One fixed label for every school, so all schools share a single sidebar index.
     */
    public String getImIndex() {
        return "校";
    }

    public int getImType() {
        return SideBarContactBean.IM_SCHOOL;
    }
}
