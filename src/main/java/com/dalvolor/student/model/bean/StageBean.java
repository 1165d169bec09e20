/*
 * Describes one stage and version pair with its volume count and a list of VolumeBean entries. The
 * constructor sets only the five scalar fields, so grade_list stays null until setGrade_list is
 * called. volume_count is stored independently, and nothing keeps it equal to the list's size.
 */
package com.dalvolor.student.model.bean;

import java.util.ArrayList;

public class StageBean {

    private String stage_code;
    private String stage_name;
    private String version_code;
    private String version_name;
    private int volume_count;
    private ArrayList<VolumeBean> grade_list;

    /**
     * Argument order is stage code, stage name, version code, version name, count. Swapping the
     * string arguments still compiles, since all four are String.
     */
    public StageBean(String stage_code, String stage_name, String version_code,
                     String version_name, int volume_count){
        this.stage_code = stage_code;
        this.stage_name = stage_name;
        this.version_code = version_code;
        this.version_name = version_name;
        this.volume_count = volume_count;
    }

    public String getStage_code() {
        return stage_code;
    }

    public void setStage_code(String stage_code) {
        this.stage_code = stage_code;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public int getVolume_count() {
        return volume_count;
    }

    public void setVolume_count(int volume_count) {
        this.volume_count = volume_count;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents.
     */
    public ArrayList<VolumeBean> getGrade_list() {
        return grade_list;
    }

    public void setGrade_list(ArrayList<VolumeBean> grade_list) {
        this.grade_list = grade_list;
    }
}
