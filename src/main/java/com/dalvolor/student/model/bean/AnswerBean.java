/*
 * Holds one answer read from the server through getters only. agree, against and comment_count are
 * plain ints that stay 0 when the reply lacks them.
 */
package com.dalvolor.student.model.bean;

/**
 * One of the user's own answers, with the question it answers.
 */
public class AnswerBean {
    private String question_id;
    private String question_title;
    private String answer_user_icon;
    private String answer_content;
    /**
     * Kept as text; nothing here parses it.
     */
    private String timestamp;
    private int agree;
    private int against;
    private int comment_count;

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public String getAnswer_user_icon() {
        return answer_user_icon;
    }

    public String getAnswer_content() {
        return answer_content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAgree() {
        return agree;
    }

    public int getAgainst() {
        return against;
    }

    public int getComment_count() {
        return comment_count;
    }
}
