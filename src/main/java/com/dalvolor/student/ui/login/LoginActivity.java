/*
 * Runs the student sign-in screen: name and password login, QQ and WeChat login, a school-record
 * web login, registration and a help menu. Each login path ends in a presenter call, and the
 * result comes back through onSuccess, onError or onUnBindError. A result is accepted only with
 * role code 1 and a status other than "5"; it is then saved in App and leads to MainActivity. When
 * a third-party identity has no linked account, mLoginType (set by thirdLogin) picks whether the
 * QQ or WeChat profile goes to ThirdAccountBindingActivity. WeChat identities arrive as intent
 * extras or as a WechatLoginFinishEvent from EventBus.
 */
package com.dalvolor.student.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.config.Constants;
import com.dalvolor.student.contract.login.LoginContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.login.LoginPresenter;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.util.DeviceUtil;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.BottomPopupWindow;
import com.dalvolor.student.widget.ClearEditText;
import com.dalvolor.student.wxapi.WechatLoginFinishEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.edt_name)
    public ClearEditText mEdtUserName;
    @BindView(R.id.edt_pwd)
    public ClearEditText mEdtUserPwd;
    @BindView(R.id.iv_qq)
    public TextView mIvQq;
    @BindView(R.id.iv_wechat)
    public TextView mIvWechat;
    @BindView(R.id.cbx_pwd)
    public CheckBox mCbxShowPwd;
    /**
     * Type codes sent to the presenter and compared again in onUnBindError to choose the binding
     * flow.
     */
    private static final String QQ_LOGIN_TYPE = "1";
    private static final String WEIXIN_LOGIN_TYPE = "2";

    /**
     * Kept as a field so onActivityResult can hand the QQ SDK result to the same listener; it is
     * replaced on each QQ tap.
     */
    private QQLoginListener mListener;
    private Tencent mTencent;
    /**
     * Held so the item click handler can dismiss the menu; a new window is built each time the
     * help text is tapped.
     */
    private BottomPopupWindow mQuestionPopWin;

    //微信登录
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * OpenID from the QQ login response, reused by setBindQQ when the account has to be linked.
     */
    private String mOpenID = "";
    /**
     * WeChat identity fields, filled from intent extras in onCreate or from a
     * WechatLoginFinishEvent, and passed to the binding screen by setBindWX.
     */
    private String wxOpenId = "";

    /**
     * Empty until thirdLogin runs, so an unbind error before any third-party attempt ends in the
     * generic third-party error toast.
     */
    private String mLoginType = "";
    String mNickName = "";
    String wxNickname = "";
    String mWxHeadIcon = "";

    /**
     * Used by callServicePhone to ask for CALL_PHONE when the user picks the service line.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers the WeChat app id so wxLogin can send its SendAuth request.
        msgApi.registerApp(Constants.WEIXIN_APPID);
        // Needed for onEventMainThread to receive WeChat results; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        // A launch that carries an openid extra starts a WeChat login at once; the nickname and
        // icon are kept because setBindWX needs them if no account is linked.
        if (bundle != null && bundle.containsKey("openid")) {
            wxOpenId = bundle.getString("openid", null);
            wxNickname = bundle.getString("nickname", null);
            mWxHeadIcon = bundle.getString("wx_icon", null);
            thirdLogin(WEIXIN_LOGIN_TYPE, wxOpenId);
        }

        // Starts the school-record web login each time the activity is created, including after a
        // WeChat launch.
        xjLogin();

    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored user with both a token and a user id counts as logged in, so coming back to
        // this screen goes straight to MainActivity.
        if (App.getInstance().getUserInfo() != null &&
                App.getInstance().getUserInfo().getAccess_token() != null &&
                App.getInstance().getUserInfo().getUser_id() != null) {
            MainActivity.jumpToMain(this);
            return;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        // Prefills the last saved user name and puts the cursor at its end.
        if (App.getInstance().getUserInfo() != null) {
            mEdtUserName.setText(App.getInstance().getUserInfo().getUser_name());
            mEdtUserName.setSelection(mEdtUserName.getText().length());
        }

    }

    @OnClick({R.id.btn_login, R.id.iv_qq, R.id.iv_wechat, R.id.cbx_pwd,
            R.id.tv_question, R.id.tv_register, R.id.tv_xj_login})
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.cbx_pwd:
                // The click has already toggled the box, so unchecked means hide and checked means
                // show; each branch puts the cursor back at the end after the input type changes.
                if (!mCbxShowPwd.isChecked()) {
                    mEdtUserPwd.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码隐藏
                    mEdtUserPwd.setSelection(mEdtUserPwd.getText().length());
                } else {
                    mEdtUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//密码可见
                    mEdtUserPwd.setSelection(mEdtUserPwd.getText().length());
                }
                break;
            case R.id.iv_qq:
                QQLogin();
                break;
            case R.id.iv_wechat:
                wxLogin();
                break;
            case R.id.tv_question:
                initKf();
                break;
            case R.id.tv_register:
                X5WebViewActivity.startActivity(this,
                        AppConfig.DODOAPP_REGISTER_URL,
                        getResources().getString(R.string.user_reg_confirm_title));
                break;
            case R.id.tv_xj_login:
                xjLogin();
                break;
        }
    }

    private void xjLogin() {
        String url = AppConfig.STUDENG_WEB_LOGIN;
        X5WebViewActivity.startActivity(this, url, "学籍登陆", false);
    }

    /**
     * Builds the help menu from the kf_lxwm string array; positions 0 and 1 map to forget-password
     * and customer service, so the array order must match these cases, and any other position only
     * closes the menu.
     */
    private void initKf() {
        String[] items = getResources().getStringArray(R.array.kf_lxwm);
        mQuestionPopWin = new BottomPopupWindow(this, new ArrayList<String>(Arrays.asList(items)),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (mQuestionPopWin != null) {
                            mQuestionPopWin.dismiss();
                        }
                        switch (position) {
                            case 0://忘记密码
                                X5WebViewActivity.startActivity(LoginActivity.this,
                                        AppConfig.DODOAPP_FORGET_PASSWORD_URL,
                                        LoginActivity.this.getResources().getString(R.string.user_find_pwd_title));

                                break;
                            case 1://联系客服
                                callServicePhone();
                                break;
                        }
                    }
                }, R.color.title_text_color);
        // Anchored at the bottom centre of lyt_main, which must exist in activity_login.
        mQuestionPopWin.showAtLocation((View) this.findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void callServicePhone() {

        // ACTION_CALL dials directly, so CALL_PHONE is requested first; service_tel must be a tel:
        // URI for the intent to place a call.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {

                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL
                                    , Uri.parse(getResources().getString(R.string.service_tel)));
                            LoginActivity.this.startActivity(intent);
                        } else {
                            ToastUtil.show("权限被拒绝，无法拨打电话");
                        }
                    }
                });

    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty; the name is
        // checked first, so an empty name shows only its message.
        String name = mEdtUserName.getText().toString().trim();
        String password = mEdtUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.username_cannot_null);
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_can_not_null);
        } else {
            try {
                // The device id is sent with the credentials; a finishing activity, or any
                // exception thrown while making the call, shows a failure toast instead.
                if (!isFinishing()) {
                    mPresenter.login(DeviceUtil.getDeviceId(this), name, password);
                } else {
                    ToastUtil.shortShow("登录失败!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.shortShow("登录失败!");
            }
        }
    }

    //微信登录
    public void wxLogin() {
        // Without the WeChat client nothing is sent; otherwise it asks for the snsapi_userinfo
        // scope with a fixed state tag.
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            msgApi.sendReq(req);
        }
    }

    private void QQLogin() {
        mListener = new QQLoginListener();
        // Created once and reused, because setBindQQ later reads the token stored on this
        // instance.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants.QQ_APPID, getApplicationContext());
        }
        // The outcome reaches QQLoginListener; results that come back through this activity are
        // forwarded in onActivityResult.
        mTencent.login(this, "all", mListener);
    }

    private void initOpenIdAndToken(Object object) {
        // Expects a JSONObject with openid, access_token and expires_in; a missing key throws
        // JSONException, which is only printed, so no server login is made.
        JSONObject json = (JSONObject) object;
        try {
            mOpenID = json.getString("openid");
            String access_token = json.getString("access_token");
            String expires = json.getString("expires_in");

            // The token is set on the Tencent instance so the UserInfo request in setBindQQ can
            // read the profile.
            mTencent.setOpenId(mOpenID);
            mTencent.setAccessToken(access_token, expires);

            thirdLogin(QQ_LOGIN_TYPE, mOpenID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void thirdLogin(String loginType, String openID) {
        // Saved before the request so onUnBindError knows which account type to bind.
        mLoginType = loginType;
        mPresenter.login(openID, mLoginType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the QQ login screen's result to mListener, which is how QQLoginListener receives
        // it.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity stops receiving WeChat
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        closeSwipBack();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(UserBean data) {
        loginSuccess(data);
    }

    private void loginSuccess(UserBean user) {
        // errcode and ret must both be 0; role_code is parsed with Integer.valueOf, and any role
        // other than 1 is refused as not a student.
        if (user != null && user.getErrcode() == 0 && user.getRet() == 0) {
            if (Integer.valueOf(user.getRole_code()) != 1) {
                ToastUtil.show("请使用学生帐户登录");
                return;
            }
            // Status "5" stops the login with a message, and nothing is saved.
            if (user.getUser_status() != null && user.getUser_status().equals("5")) {
                //注册未完成
                Bundle bd = new Bundle();
                bd.putString("url", AppConfig.DODOAPP_REGISTER_CONFIRM_URL + "?uid=" + user.getUser_id());
                bd.putString("title", getResources().getString(R.string.user_reg_confirm_title));
                ToastUtil.show("没有完成注册");
            } else {
                // The name currently in the field replaces the returned name before the user is
                // saved, and initEventAndData prefills it next time; for QQ or WeChat logins this
                // is whatever the field holds, possibly empty.
                user.setUser_name(mEdtUserName.getText().toString().trim());
                App.getInstance().setUserInfo(user);

                MainActivity.jumpToMain(this);
            }
        } else {
            ToastUtil.show(R.string.login_error);
        }
    }

    @Override
    public void onError(String errMsg) {
        // A null message falls back to a generic failure toast.
        if (errMsg != null) {
            ToastUtil.show(errMsg);
        } else {
            ToastUtil.show("登录失败");
        }
    }

    @Override
    public void onUnBindError(int errCode, String errMsg) {
        // errCode and errMsg are ignored; any unbind error leads to binding for the last
        // third-party type tried.
        if (mLoginType.equals(QQ_LOGIN_TYPE)) {
            setBindQQ();
        } else if (mLoginType.equals(WEIXIN_LOGIN_TYPE)) {
            setBindWX();
        } else {
            ToastUtil.show("第三方登录错误");
        }
    }

    private void setBindQQ() {
        // Reads the QQ profile with the token stored by initOpenIdAndToken, then opens the binding
        // screen with the OpenID, type, icon and nickname.
        UserInfo userInfo = new UserInfo(this, mTencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                ToastUtil.show("获取用户信息错误");
            }

            @Override
            public void onComplete(Object response) {
                if (response == null) {
                    ToastUtil.show("获取用户信息错误");
                } else {
                    try {
                        JSONObject json = (JSONObject) response;
                        // A missing figureurl_qq_2 or nickname key throws: the binding screen is not
                        // opened and the error is shown.
                        String qqIcon = json.getString("figureurl_qq_2");
                        mNickName = json.getString("nickname");
                        Bundle bd = new Bundle();
                        bd.putString("id", mOpenID);
                        bd.putString("type", QQ_LOGIN_TYPE);
                        bd.putString("qq_icon", qqIcon);
                        bd.putString("nickname", mNickName);

                        ThirdAccountBindingActivity.
                                startActivity(LoginActivity.this, mOpenID, QQ_LOGIN_TYPE, qqIcon, mNickName);
                    } catch (Exception e) {
                        ToastUtil.show("获取用户信息错误");
                    }
                }
            }

            // Cancelling the profile request does nothing.
            @Override
            public void onCancel() {

            }
        });
    }

    private void setBindWX() {

        Bundle bd = new Bundle();
        // Uses the fields stored from intent extras or the event; nickname and wx_icon are null
        // when launched without those extras.
        bd.putString("id", wxOpenId);
        bd.putString("type", WEIXIN_LOGIN_TYPE);
        bd.putString("qq_icon", mWxHeadIcon);
        bd.putString("nickname", wxNickname);

        ThirdAccountBindingActivity.
                startActivity(LoginActivity.this, wxOpenId, WEIXIN_LOGIN_TYPE, mWxHeadIcon, wxNickname);


    }

    /**
     * 微信登录界面返回
     */
    @Subscribe
    public void onEventMainThread(WechatLoginFinishEvent event) {

        // Stored before logging in so setBindWX has the profile if the account turns out not to be
        // linked.
        wxOpenId = event.getmOpenID();
        mWxHeadIcon = event.getHeadimgurl();
        wxNickname = event.getNickname();

        thirdLogin(WEIXIN_LOGIN_TYPE, event.getmOpenID());

    }

    /**
     * Routes QQ login results: success goes on to read the token, while error and cancel only show
     * a toast.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            initOpenIdAndToken(object);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("登录失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.show("取消登录");
        }
    }

    /**
     * Starts the login screen and finishes the calling activity so it leaves the back stack, with
     * a fade between the two.
     */
    public static void jumpToLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
