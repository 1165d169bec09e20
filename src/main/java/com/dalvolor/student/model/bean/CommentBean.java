/*
 * Read-only holder for one comment: the writer's name, their avatar and the text, filled by
 * deserialization.
 */
package com.dalvolor.student.model.bean;

/**
 * A comment on a homework.
 */
public class CommentBean {
    private String user_name;
    private String content;
    private String user_avatar;

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getUser_avatar() {
        return user_avatar;
    }
}
