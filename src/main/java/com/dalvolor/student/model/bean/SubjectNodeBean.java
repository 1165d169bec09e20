/*
 * Represents one node of a subject tree: its id and title, an fid string, a have_child int flag
 * and a list of NodeChildBean children. The flag and the list are stored separately, so nothing
 * keeps them consistent.
 */
package com.dalvolor.student.model.bean;

import java.util.ArrayList;

public class SubjectNodeBean{

    private String fid;
    private String id;
    private String title;
    private int have_child;
    private ArrayList<NodeChildBean> child;

    /**
     * Parameters come in a different order from the fields, with child first and title last. Since
     * id, fid and title are all String, mixed-up arguments still compile.
     */
    public SubjectNodeBean(ArrayList<NodeChildBean> child, String fid, int have_child, String id, String title) {
        this.child = child;
        this.fid = fid;
        this.have_child = have_child;
        this.id = id;
        this.title = title;
    }

    public ArrayList<NodeChildBean> getChild() {
        return child;
    }

    public void setChild(ArrayList<NodeChildBean> child) {
        this.child = child;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getHave_child() {
        return have_child;
    }

    public void setHave_child(int have_child) {
        this.have_child = have_child;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
