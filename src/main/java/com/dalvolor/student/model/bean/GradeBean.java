package com.dalvolor.student.model.bean;

/**
 * A grade to pick; xd is the school stage code, code the grade code.
 */
public class GradeBean {
    private String xd;
    private String code;
    private String name;

    public String getXd() {
        return xd;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
