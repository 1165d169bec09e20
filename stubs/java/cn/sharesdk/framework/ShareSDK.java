package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry point (a share service; no other app or server is involved). It
 * knows the five platforms the app offers; a platform's sort id is its place in that list, from 1.
 */
public class ShareSDK {

    private static final String[] PLATFORMS = {
            Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};

    /** The stand-in needs no set-up. */
    public static void initSDK(Context context) {
    }

    /** Returns null for a platform name it does not know. */
    public static Platform getPlatform(String name) {
        for (int i = 0; i < PLATFORMS.length; i++) {
            if (PLATFORMS[i].equals(name)) {
                return new Platform(name, i + 1);
            }
        }
        return null;
    }
}
