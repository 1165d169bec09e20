/*
 * Read-only record of a taken test: its title, the time as text, the status name shown as its
 * result, and a url, all filled by deserialization.
 */
package com.dalvolor.student.model.bean;

/**
 * A test the user took, with its result text.
 */
public class MyTestBean {
    private String activity_title;
    private String time;
    private String statusName;
    private String url;

    public String getActivity_title() {
        return activity_title;
    }

    public String getTime() {
        return time;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUrl() {
        return url;
    }
}
