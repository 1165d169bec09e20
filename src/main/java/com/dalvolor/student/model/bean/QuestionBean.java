/*
 * Read-only question entry: id, title, a user icon and real name, a timestamp kept as text, the
 * answer count and the tags.
 */
package com.dalvolor.student.model.bean;

import java.util.List;

/**
 * A question in the question lists; timestamp is in Unix seconds.
 */
public class QuestionBean {
    private String id;
    private String title;
    private String icon;
    private String real_name;
    private String timestamp;
    private int answer_count;
    /**
     * Null when the reply has no tags key; unlike QuestionDetailBean.getTagString, nothing here
     * guards that case.
     */
    private List<QuestionAnserTagBean> tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public List<QuestionAnserTagBean> getTags() {
        return tags;
    }
}
