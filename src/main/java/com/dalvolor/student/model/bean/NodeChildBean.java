/*
 * Read-only sub-unit node with an id, a fid, a title and a NodeResourceBean list; the list is null
 * when the reply has none.
 */
package com.dalvolor.student.model.bean;

import java.util.List;

/**
 * A sub-unit of a textbook unit, with its resources.
 */
public class NodeChildBean {
    private String id;
    private String fid;
    private String title;
    private List<NodeResourceBean> resource;

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public List<NodeResourceBean> getResource() {
        return resource;
    }
}
