/*
 * Holds one answer from the server. Only the two counts and the two status flags have setters; the
 * text fields and the pic list are read-only after deserialization.
 */
package com.dalvolor.student.model.bean;

import java.util.List;

/**
 * An answer to a question. The vote counts and the requesting user's vote flags
 * (0/1) are changed locally after a vote.
 */
public class AnswerDetailBean {
    private String id;
    private String user_name;
    private String user_avatar;
    private String role_name;
    private String content;
    /**
     * Picture addresses; null when the reply carries no pic key.
     */
    private List<String> pic;
    private String post_time;
    private int agree_count;
    private int against_count;
    private int comment_count;
    /**
     * Each flag has its own setter, so a vote that changes one side needs separate calls to update
     * the other flag and both counts.
     */
    private int agree_status;
    private int against_status;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getAgree_count() {
        return agree_count;
    }

    /**
     * Sets the count that is shown; nothing here checks it against the status flags or against
     * zero.
     */
    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public int getAgainst_count() {
        return against_count;
    }

    public void setAgainst_count(int against_count) {
        this.against_count = against_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getAgree_status() {
        return agree_status;
    }

    public void setAgree_status(int agree_status) {
        this.agree_status = agree_status;
    }

    public int getAgainst_status() {
        return against_status;
    }

    public void setAgainst_status(int against_status) {
        this.against_status = against_status;
    }
}
