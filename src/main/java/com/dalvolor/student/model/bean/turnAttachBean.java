/*
 * Holds one attachment as a file name and an address, both plain strings stored and returned
 * unchanged, with no check of format or presence.
 */
package com.dalvolor.student.model.bean;

public class turnAttachBean {
    /**
     * turn_attach_name : 附件名称，如：xxxx.doc
     * turn_attach_url : 附件地址
     */

    private String turn_attach_name;
    private String turn_attach_url;

    public String getTurn_attach_name() {
        return turn_attach_name;
    }

    public void setTurn_attach_name(String turn_attach_name) {
        this.turn_attach_name = turn_attach_name;
    }

    public String getTurn_attach_url() {
        return turn_attach_url;
    }

    public void setTurn_attach_url(String turn_attach_url) {
        this.turn_attach_url = turn_attach_url;
    }
}
