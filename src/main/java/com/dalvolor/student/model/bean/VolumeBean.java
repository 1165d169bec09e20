/*
 * Holds one volume's code, name and cover address, with no logic beyond storage.
 */
package com.dalvolor.student.model.bean;

public class VolumeBean {
    private String volume_code;
    private String volume_cover;
    private String volume_name;

    /**
     * Takes name before cover, the reverse of the field order. Both are String, so swapped
     * arguments compile and silently show the cover address as the name.
     */
    public VolumeBean(String volume_code, String volume_name, String volume_cover) {
        this.volume_code = volume_code;
        this.volume_cover = volume_cover;
        this.volume_name = volume_name;
    }

    public String getVolume_code() {
        return volume_code;
    }

    public void setVolume_code(String volume_code) {
        this.volume_code = volume_code;
    }

    public String getVolume_cover() {
        return volume_cover;
    }

    public void setVolume_cover(String volume_cover) {
        this.volume_cover = volume_cover;
    }

    public String getVolume_name() {
        return volume_name;
    }

    public void setVolume_name(String volume_name) {
        this.volume_name = volume_name;
    }
}
