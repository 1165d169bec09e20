package com.dalvolor.student.model.bean;

/**
 * A tag of a question.
 */
public class QuestionAnserTagBean {
    private String tag_name;

    public String getTag_name() {
        return tag_name;
    }
}
