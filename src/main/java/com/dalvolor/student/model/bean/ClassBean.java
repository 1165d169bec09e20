/*
 * Carries one class record as plain string fields plus two values derived for the IM contact list.
 * getImIndex and getImType compute what they return rather than read the imIndex and imType
 * fields. UserContactBean therefore places every class under one fixed index label with type
 * IM_CLASS. Being Serializable, the bean can be passed in serialized form together with all its
 * string fields.
 */
package com.dalvolor.student.model.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {
    /**
     * class_id is copied into SideBarContactBean.id and is also passed first to the LCChatKitUser
     * constructor when UserContactBean.cacheUserProvider builds chat users.
     */
    private String class_id;
    private String class_name;
    private String class_logo;
    private String class_url;
    private String school_id;
    private String school_name;
    private String school_county_code;
    private String grade_info;
    private String class_xd;
    private String class_year;
    private String grade_stage;
    private String class_invitation;
    private String imIndex;
    private int imType;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_logo() {
        return class_logo;
    }

    public void setClass_logo(String class_logo) {
        this.class_logo = class_logo;
    }

    public String getClass_url() {
        return class_url;
    }

    public void setClass_url(String class_url) {
        this.class_url = class_url;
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

    public String getSchool_county_code() {
        return school_county_code;
    }

    public void setSchool_county_code(String school_county_code) {
        this.school_county_code = school_county_code;
    }

    public String getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(String grade_info) {
        this.grade_info = grade_info;
    }

    public String getClass_xd() {
        return class_xd;
    }

    public void setClass_xd(String class_xd) {
        this.class_xd = class_xd;
    }

    public String getClass_year() {
        return class_year;
    }

    public void setClass_year(String class_year) {
        this.class_year = class_year;
    }

    public String getGrade_stage() {
        return grade_stage;
    }

    public void setGrade_stage(String grade_stage) {
        this.grade_stage = grade_stage;
    }

    public String getClass_invitation() {
        return class_invitation;
    }

    public void setClass_invitation(String class_invitation) {
        this.class_invitation = class_invitation;
    }

    /**
     * Returns the same one-character label for every class, whatever its name, so all classes
     * share a single sidebar group. Unlike ContactBean, no pinyin lookup is done, and the imIndex
     * field plays no part in the result.
     */
    public String getImIndex(){
        return "班";
    }

    /**
     * Returns IM_CLASS (1). UserContactBean copies this into SideBarContactBean.type to mark the
     * entry as a class.
     */
    public int getImType() {
        return SideBarContactBean.IM_CLASS;
    }
}
