/*
 * Holds the main study screen's data as four lists: banner items, two lists of MainResourceBean
 * resources, and recommended subject data. Each list has a plain getter and setter. Nothing here
 * creates a list, so a field stays null until its setter runs, and callers must check for null
 * before iterating.
 */
package com.dalvolor.student.model.response;

import com.dalvolor.student.model.bean.BannerBean;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.model.bean.MainSubjectBean;

import java.util.ArrayList;

public class MainStudyResponse {

    private ArrayList<BannerBean> banner_list; //轮播图
    /**
     * Has the same element type as ktsl_list, so only the field a list sits in tells the two lists
     * apart.
     */
    private ArrayList<MainResourceBean> dzkb_list; //电子课本
    private ArrayList<MainResourceBean> ktsl_list; //同步课堂实录
    private ArrayList<MainSubjectBean> subject_list; //学科推荐数据

    public ArrayList<BannerBean> getBanner_list() {
        return banner_list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getBanner_list.
     */
    public void setBanner_list(ArrayList<BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public ArrayList<MainResourceBean> getDzkb_list() {
        return dzkb_list;
    }

    public void setDzkb_list(ArrayList<MainResourceBean> dzkb_list) {
        this.dzkb_list = dzkb_list;
    }

    public ArrayList<MainResourceBean> getKtsl_list() {
        return ktsl_list;
    }

    public void setKtsl_list(ArrayList<MainResourceBean> ktsl_list) {
        this.ktsl_list = ktsl_list;
    }

    public ArrayList<MainSubjectBean> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(ArrayList<MainSubjectBean> subject_list) {
        this.subject_list = subject_list;
    }
}
