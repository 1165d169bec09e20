package com.dalvolor.student.config;

/**
 * App ids given to the QQ and WeChat SDKs, and the secret with which WXEntryActivity exchanges a
 * WeChat auth code at WeChat's web API; they never reach the app's own server.
 */
public class Constants {

    public static final String QQ_APPID = "1106000001";

    public static final String WEIXIN_APPID = "wx0000000000000001";

    public static final String WEIXIN_SECRET = "00000000000000000000000000000001";
}
