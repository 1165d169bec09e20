/*
 * A serializable holder for a photo id and a photo URL, with plain getters and setters. Neither
 * field is checked, so either may be null.
 */
package cn.leancloud.chatkit.dalvolor;

import java.io.Serializable;

public class DoDoImageModel implements Serializable {
    private String photo_id; //图片Id
    private String photo_Url; //图片网络地址

    public DoDoImageModel(String photo_id, String photo_Url) {
        this.photo_id = photo_id;
        this.photo_Url = photo_Url;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public String getPhoto_Url() {
        return photo_Url;
    }

    public void setPhoto_Url(String photo_Url) {
        this.photo_Url = photo_Url;
    }
}
