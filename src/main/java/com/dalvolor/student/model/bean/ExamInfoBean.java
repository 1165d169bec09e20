/*
 * Read-only exam entry: a title, a banner image, start and end dates as text, and a url.
 */
package com.dalvolor.student.model.bean;

/**
 * An exam on the test tab. date_status: 1 not started, 2 running, 3 finished.
 */
public class ExamInfoBean {
    private String title;
    private String banner;
    /**
     * A plain int; 0, which it holds when the key is missing, matches none of the states.
     */
    private int date_status;
    private String start_date;
    private String end_date;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public int getDate_status() {
        return date_status;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getUrl() {
        return url;
    }
}
