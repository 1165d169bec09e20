package com.dalvolor.student.model.bean;

import java.util.List;

/**
 * A homework and what the user handed in. duedate is in Unix seconds; turn_impression:
 * 1 liked, 2 easy, 3 could not do, 4 hard. The picture list key is spelled ssignment_pic.
 */
public class HomeWorkDetailBean {
    private String subject_name;
    private String title;
    private String user_name;
    private String stateName;
    private String description;
    private String duedate;
    private String turn_content;
    private int turn_impression;
    private List<String> ssignment_pic;
    private List<AttachmentBean> attachment;

    public String getSubject_name() {
        return subject_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getStateName() {
        return stateName;
    }

    public String getDescription() {
        return description;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getTurn_content() {
        return turn_content;
    }

    public int getTurn_impression() {
        return turn_impression;
    }

    public List<String> getSsignment_pic() {
        return ssignment_pic;
    }

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }
}
