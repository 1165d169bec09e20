package com.dalvolor.student.model.bean;

/**
 * A homework in the list. homeTitle is its day ("yyyy-MM-dd"), the group it is shown under;
 * post_time is in Unix seconds.
 */
public class HomeWorkBean {
    private String id;
    private String title;
    private String subject_name;
    private String post_time;
    private String homeTitle;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getHomeTitle() {
        return homeTitle;
    }
}
