package com.dalvolor.student.wxapi;

/**
 * Posted on the default EventBus by WXEntryActivity when a WeChat sign-in finishes.
 */
public class WechatLoginFinishEvent {

    private String mOpenID;
    private String nickname;
    private String headimgurl;

    public WechatLoginFinishEvent(String openID, String nickname, String headimgurl) {
        this.mOpenID = openID;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getmOpenID() {
        return mOpenID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
