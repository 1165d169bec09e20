/*
 * Carries one resource item as strings: id, title, cover images, view count, file type and several
 * paths. It also holds a nested VideoTypeBean with three MP4 addresses under qiniu_play_url. No
 * method relates the fields to each other. Each getter returns exactly what its setter stored, and
 * null until set.
 */
package com.dalvolor.student.model.bean;

public class MainResourceBean {

    private String resource_cover;
    private String resource_id;
    private String resource_title;
    private String play_url;
    /**
     * Holds a nested object rather than a string, unlike play_url. It stays null until
     * setQiniu_play_url is called.
     */
    private VideoTypeBean qiniu_play_url;
    /**
     * Kept as a String, so numeric comparison needs parsing first. As text, "10" sorts before "9".
     */
    private String view_count;

    /**
     * file_type is a free string, and this class never checks it against file_path, pdf_path or
     * cover_path.
     */
    private String file_type;
    private String resource_type_name;
    private String file_path;
    private String pdf_path;
    private String cover_path;

    public String getResource_cover() {
        return resource_cover;
    }

    public void setResource_cover(String resource_cover) {
        this.resource_cover = resource_cover;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_title() {
        return resource_title;
    }

    public void setResource_title(String resource_title) {
        this.resource_title = resource_title;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public VideoTypeBean getQiniu_play_url() {
        return qiniu_play_url;
    }

    public void setQiniu_play_url(VideoTypeBean qiniu_play_url) {
        this.qiniu_play_url = qiniu_play_url;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getResource_type_name() {
        return resource_type_name;
    }

    public void setResource_type_name(String resource_type_name) {
        this.resource_type_name = resource_type_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getPdf_path() {
        return pdf_path;
    }

    public void setPdf_path(String pdf_path) {
        this.pdf_path = pdf_path;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    /**
     * Declared as a non-static inner class, so creating one in Java code needs an enclosing
     * MainResourceBean instance, as in outer.new VideoTypeBean(). Each instance keeps an implicit
     * reference to that outer object.
     */
    public class VideoTypeBean{
        private String ld_mp4;
        private String hd_mp4;
        private String sd_mp4;

        public String getLd_mp4() {
            return ld_mp4;
        }

        public void setLd_mp4(String ld_mp4) {
            this.ld_mp4 = ld_mp4;
        }

        public String getHd_mp4() {
            return hd_mp4;
        }

        public void setHd_mp4(String hd_mp4) {
            this.hd_mp4 = hd_mp4;
        }

        public String getSd_mp4() {
            return sd_mp4;
        }

        public void setSd_mp4(String sd_mp4) {
            this.sd_mp4 = sd_mp4;
        }
    }
}
