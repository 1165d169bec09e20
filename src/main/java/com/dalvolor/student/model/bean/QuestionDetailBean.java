/*
 * Holds one question's detail. Only is_collect is writable, and getTagString turns the tag beans
 * into plain names.
 */
package com.dalvolor.student.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A question with its HTML content. is_collect (0/1) is for the requesting user and is
 * changed locally after collecting.
 */
public class QuestionDetailBean {
    private String id;
    private String title;
    private String user_name;
    private String user_avatar;
    private String post_time;
    private int answer_num;
    private int collect_count;
    /**
     * Changing this flag leaves collect_count alone; that count has no setter and keeps the
     * server's number.
     */
    private int is_collect;
    private String content;
    private List<QuestionAnserTagBean> tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getContent() {
        return content;
    }

    public List<QuestionAnserTagBean> getTags() {
        return tags;
    }

    /**
     * The tag names, for the tag view.
     */
    public List<String> getTagString() {
        // Builds a new list on each call, so the view may change it without touching tags. Null
        // tags yield an empty list, and a tag with a null name adds a null entry; two tags give
        // two names in the same order.
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (QuestionAnserTagBean tag : tags) {
                names.add(tag.getTag_name());
            }
        }
        return names;
    }
}
