package com.dalvolor.student.model.bean;

/**
 * A knowledge item on the test tab.
 */
public class SubjectKnowledgeBean {
    private String title;
    private String banner;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
