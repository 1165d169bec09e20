package com.dalvolor.student.model.bean;

/**
 * A homework attachment; only its name is shown.
 */
public class AttachmentBean {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
