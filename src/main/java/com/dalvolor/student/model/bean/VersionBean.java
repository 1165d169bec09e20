/*
 * Textbook version pair; the code is read-only, and only the shown name can be replaced after
 * loading.
 */
package com.dalvolor.student.model.bean;

/**
 * A textbook version.
 */
public class VersionBean {
    private String version_code;
    private String version_name;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
