/*
 * Receives WeChat's sign-in result and turns it into an app event. Both `onCreate` and
 * `onNewIntent` give the intent to `mApi`, which calls `onReq` or `onResp` back. `onResp` closes
 * the screen straight away. For a granted code, the static `getUserInfo` continues without the
 * activity. On an IO thread it makes two chained GET calls: the code gives a token and open id,
 * and those give the profile. The result is posted on the main thread, and any failure becomes a
 * toast.
 */
package com.dalvolor.student.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvolor.student.config.Constants;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.util.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调界面: WeChat opens this screen with its answer to the SendAuth.Req sent by
 * LoginActivity and AccountSecurityActivity. The auth code of a granted sign-in is exchanged
 * through WeChat's web API for the user's open id, nickname and avatar, which are posted as a
 * WechatLoginFinishEvent; the screen shows nothing and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Both the token endpoint and the userinfo endpoint are built on this base.
     */
    private static final String WEIXIN_API = "https://api.weixin.qq.com/sns/";

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `mApi` must exist before `handleIntent` runs, which is why it is created first in
        // `onCreate`.
        mApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APPID, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes `getIntent` return the newest intent rather than the one that created
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent that does not come from WeChat has nothing to deliver.
        if (!mApi.handleIntent(intent, this)) {
            // When WeChat cannot parse the intent, neither callback runs, so the screen would stay
            // open without this `finish()`.
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started by WeChat are not handled here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in responses are acted on, but every response closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The code is exchanged only when the result is OK and the code is not empty. A user
            // cancel gets its own toast, and every other case shows "登录失败".
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
                getUserInfo(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("取消登录");
            } else {
                ToastUtil.show("登录失败");
            }
        }
        // This runs before the network exchange ends. That is safe for the exchange, because
        // `getUserInfo` is static and shows its toasts through the application context.
        finish();
    }

    /**
     * Access token by code, then the user info; a failed exchange shows "登录失败".
     */
    private static void getUserInfo(final String code) {
        // `rxSchedulerHelper` runs `call` on the IO scheduler and delivers its result or error on
        // the main thread.
        Flowable.fromCallable(new Callable<WechatLoginFinishEvent>() {
            @Override
            public WechatLoginFinishEvent call() throws Exception {
                OkHttpClient client = new OkHttpClient();
                // The code is exchanged for a token object; per the standard OAuth code flow,
                // `access_token` and `openid` are read from it.
                JsonObject token = get(client, HttpUrl.get(WEIXIN_API + "oauth2/access_token").newBuilder()
                        .addQueryParameter("appid", Constants.WEIXIN_APPID)
                        .addQueryParameter("secret", Constants.WEIXIN_SECRET)
                        .addQueryParameter("code", code)
                        .addQueryParameter("grant_type", "authorization_code").build());
                // This second request needs both values from the first, so the two calls must run
                // in this order.
                JsonObject user = get(client, HttpUrl.get(WEIXIN_API + "userinfo").newBuilder()
                        .addQueryParameter("access_token", token.get("access_token").getAsString())
                        .addQueryParameter("openid", token.get("openid").getAsString()).build());
                // A missing field makes `get` return null, so `getAsString` throws. That exception
                // reaches the error consumer and shows "登录失败".
                return new WechatLoginFinishEvent(user.get("openid").getAsString(),
                        user.get("nickname").getAsString(), user.get("headimgurl").getAsString());
            }
        }).compose(RxUtil.<WechatLoginFinishEvent>rxSchedulerHelper()).subscribe(new Consumer<WechatLoginFinishEvent>() {
            @Override
            public void accept(WechatLoginFinishEvent event) {
                // Subscribers on the default `EventBus` receive the event on the main thread.
                EventBus.getDefault().post(event);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show("登录失败");
            }
        });
    }

    /** WeChat answers an error as {"errcode":..., "errmsg":...}. */
    private static JsonObject get(OkHttpClient client, HttpUrl url) throws IOException {
        // Try-with-resources closes the response, and with it the body, even when parsing throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // A body that carries `errcode` becomes an `IOException` holding `errmsg`. The
            // exception travels to the Rx error consumer.
            if (json.has("errcode")) throw new IOException(json.get("errmsg").getAsString());
            return json;
        }
    }
}
