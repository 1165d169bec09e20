/*
 * Holds one group of homework children together with its week label, date label and a today flag.
 * Every field is set only by the constructor or the setters. The children list is stored and
 * returned as the same reference, so changes made through either side show in the other.
 */
package com.dalvolor.student.ui.homework.entity;

import java.util.ArrayList;

public class GroupEntity {

    private String s_week;
    private String s_date;
    /**
     * Supplied by whoever builds the group; nothing here derives it from s_date.
     */
    private boolean today;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String s_week, String s_date, boolean today, ArrayList<ChildEntity> children) {
        this.s_week = s_week;
        this.s_date = s_date;
        this.today = today;
        this.children = children;
    }

    public String getS_week() {
        return s_week;
    }

    public void setS_week(String s_week) {
        this.s_week = s_week;
    }

    public String getS_date() {
        return s_date;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildEntity> children) {
        this.children = children;
    }
}
