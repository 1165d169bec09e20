package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's Tencent entry point (a sign-in service; no QQ app or server is
 * involved). login() answers at once, on the main thread, with a signed-in test user whose open id
 * is the system property qq.openid (default "QQ-STANDIN-OPENID"); the property qq.login set to
 * "cancel" or "error" makes it answer onCancel or onError instead.
 */
public class Tencent {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String outcome = System.getProperty("qq.login", "complete");
        final String openId = System.getProperty("qq.openid", "QQ-STANDIN-OPENID");
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(outcome)) {
                    listener.onCancel();
                } else if ("error".equals(outcome)) {
                    listener.onError(new UiError(-1, "QQ sign-in failed", null));
                } else {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("ret", 0);
                        json.put("openid", openId);
                        json.put("access_token", "qq-standin-token-" + openId);
                        json.put("expires_in", "7776000");
                        listener.onComplete(json);
                    } catch (JSONException e) {
                        listener.onError(new UiError(-1, e.getMessage(), null));
                    }
                }
            }
        });
        return 0;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The stand-in login never goes through another activity, so there is no result to hand over.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }
}
