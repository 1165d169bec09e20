package com.dalvolor.student.model.bean;

/**
 * A study-tab banner. type 1 acts on target_type (2 web page, 3 resource id in
 * target_value); any other type opens target_value as a web page.
 */
public class BannerBean {
    private int type;
    private int target_type;
    private String target_value;
    private String target_title;
    private String target_cover;

    public int getType() {
        return type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getTarget_value() {
        return target_value;
    }

    public String getTarget_title() {
        return target_title;
    }

    public String getTarget_cover() {
        return target_cover;
    }
}
