package com.dalvolor.student.model.bean;

/**
 * A picked grade or subject: xd is the school stage code (empty for a subject), code the grade or
 * subject code, name what is shown.
 */
public class ValueNameBean {
    private String xd;
    private String code;
    private String name;

    public ValueNameBean(String xd, String code, String name) {
        this.xd = xd;
        this.code = code;
        this.name = name;
    }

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
