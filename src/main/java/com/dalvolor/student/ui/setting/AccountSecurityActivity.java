/*
 * Shows the account and security screen: on start it asks AccountPresenter for the user's bound
 * email and mobile and for their third-party accounts, and the presenter answers through the
 * AccountContract.View callbacks, which mask the email and phone and switch the bound or unbound
 * icons. Tapping email, mobile or password opens the matching screen. Tapping WeChat or QQ asks
 * for confirmation, then either unbinds through the presenter or starts a third-party login; the
 * login result (QQ through IUiListener and onActivityResult, WeChat through an EventBus event)
 * goes to bindThirdId. mLoginType is shared state: each bind or unbind sets it, and the result
 * callbacks read it to choose which row to update.
 */
package com.dalvolor.student.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.config.Constants;
import com.dalvolor.student.contract.setting.AccountContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.ThirdAccountBean;
import com.dalvolor.student.model.bean.UserBundInfoBean;
import com.dalvolor.student.presenter.setting.AccountPresenter;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.wxapi.WechatLoginFinishEvent;
import com.dalvolor.updateapp.iosdialog.widget.AlertDialog;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能简介：账户与安全
 */
public class AccountSecurityActivity extends BaseMvpActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.tv_bind_state)
    TextView mTvBindState;
    @BindView(R.id.iv_warmming)
    ImageView mIvWarmming;
    @BindView(R.id.iv_good)
    ImageView mIvGood;
    @BindView(R.id.tv_tel_num)
    TextView mTvTelNum;
    @BindView(R.id.iv_emial_warmming)
    ImageView mIvEmailWarmming;
    @BindView(R.id.iv_emial_good)
    ImageView mIvEmailGood;
    @BindView(R.id.tv_wechat_desc)
    TextView mTvWechatDesc;
    @BindView(R.id.is_bind_wechat)
    ImageView mIsBindWechat;
    @BindView(R.id.tv_qq_desc)
    TextView mTvQqDesc;
    @BindView(R.id.is_qq_bind)
    ImageView mIsBindQq;
    /**
     * Raw email and mobile from the last bind-info result, passed unmasked to the edit screens;
     * they stay null until that result arrives.
     */
    private String mUserEmail, mMobilNum;
    /* 微信与qq 相关 */
    private static final String WEIXIN_LOGIN_TYPE = "2";
    /**
     * Type codes sent to the server and compared with ThirdAccountBean.getType(): "2" for WeChat
     * and "1" for QQ.
     */
    private static final String QQ_LOGIN_TYPE = "1";
    /**
     * WeChat SDK handle created during field initialization; onCreate registers it with the app id
     * before any request can be sent.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Created on the first QQ login and reused after that.
     */
    private Tencent mTencent;
    /**
     * Listener for the most recent QQ login; onActivityResult hands the Tencent result to it.
     */
    private QQLoginListener mListener;
    /**
     * 1 means bound and 0 unbound; the value decides whether a tap offers unbinding or login. Both
     * start at 0, so both rows act as unbound until the third-party result arrives.
     */
    private int mWechartBindState, mQqBindState;
    /**
     * Nickname of the bind in flight, written into the row once onBindSuccess reports success.
     */
    private String mNickName = "";
    /**
     * Type code of the bind or unbind in flight. While it is empty, the result toasts carry no
     * account label.
     */
    private String mLoginType = "";
    /**
     * Open id from the last QQ login, used as the id for the QQ bind request.
     */
    private String mOpenID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEventMainThread receive the WeChat login result; onDestroy
        // removes the registration.
        msgApi.registerApp(Constants.WEIXIN_APPID);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initView() {
        initHead();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_security;
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_setting);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected void initEventAndData() {
        // Two independent requests whose answers come back in onAccountSuccess and
        // onThirdAccountSuccess in any order. Both expect App to hold the logged-in user's info.
        mPresenter.getUserBundInfo(App.getInstance().getUserInfo().getAccess_token());
        mPresenter.getUserThirdInfo(App.getInstance().getUserInfo().getAccess_token());
    }

    @OnClick({R.id.lyt_email, R.id.lyt_mobile, R.id.lyt_password, R.id.lyt_bind_wechat, R.id.lyt_bind_qq})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lyt_email:
                // Passes the raw email, or null if the bind info has not loaded yet.
                BundlingEmailActivity.startActivity(this, mUserEmail);
                break;
            case R.id.lyt_mobile:
                BundlingMobileActivity.startActivity(this, mMobilNum);
                break;
            case R.id.lyt_password:
                ChangePwdActivity.startActivity(this, ChangePwdActivity.class);
                break;
            case R.id.lyt_bind_wechat:
                // With state 1, confirming unbinds. Otherwise confirming starts WeChat login, and
                // the bind request is sent later from onEventMainThread.
                if (mWechartBindState == 1) {
                    // 解除绑定
                    new AlertDialog(mContext).builder()
                            .setTitle("是否解除微信？")
                            .setCancelable(false)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Set before the request so that onUnBindSuccess knows which
                                    // row to reset.
                                    mLoginType = WEIXIN_LOGIN_TYPE;
                                    unBindAccount(mLoginType);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    new AlertDialog(mContext).builder()
                            .setTitle("是否打开微信登录页面？")
                            .setCancelable(false)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wxLogin();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }

                break;
            case R.id.lyt_bind_qq:
                // Same flow as WeChat, except that the QQ bind is sent from QQLoginListener once
                // the profile has been fetched.
                if (mQqBindState == 1) {
                    // 解除绑定
                    new AlertDialog(mContext).builder()
                            .setTitle("是否解除QQ？")
                            .setCancelable(false)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoginType = QQ_LOGIN_TYPE;
                                    unBindAccount(mLoginType);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    new AlertDialog(mContext).builder()
                            .setTitle("是否打开QQ登录页面？")
                            .setCancelable(false)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    QQLogin();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }

                break;
        }
    }

    /*********
     * 微信 qq 第三方登录 -----开始
     ************/
    private class QQLoginListener implements IUiListener {

        /**
         * Stores the open id and token on mTencent first, because the UserInfo request below is
         * built from mTencent.getQQToken(). It then fetches the profile and binds using its
         * nickname, with mLoginType set to QQ by initOpenIdAndToken.
         */
        @Override
        public void onComplete(Object object) {
            initOpenIdAndToken(object);
            // 获取用户信息
            UserInfo userInfo = new UserInfo(AccountSecurityActivity.this, mTencent.getQQToken());
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // A null response, or one without "nickname", is dropped without a message and
                    // no bind request is sent.
                    if (null != response) {
                        try {
                            JSONObject json = (JSONObject) response;
                            String nickname = json.getString("nickname");
                            /* 调用第三方绑定接口 */
                            bindAccount(mLoginType, mOpenID, nickname);
                        } catch (Exception e) {
                        }
                    }
                }

                // A cancelled or failed profile request sends no bind and shows nothing.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(UiError uiError) {
                }
            });
        }    //登录成功后的处理

        @Override
        public void onError(UiError uiError) {//登录出错的处理
            ToastUtil.show("登录失败");
        }

        @Override
        public void onCancel() { //取消登录的处理
            ToastUtil.show("取消登录");
        }
    }

    /**
     * Each call makes a new listener, so onActivityResult reports to the latest login. The Tencent
     * instance is built once with the application context, and "all" is the permission scope
     * requested.
     */
    private void QQLogin() {
        mListener = new QQLoginListener();
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants.QQ_APPID, getApplicationContext());
        }
        mTencent.login(this, "all", mListener);
    }

    /**
     * Asks the WeChat app for authorization with the user-info scope, or only shows a toast when
     * WeChat is not installed. Nothing returns here; the bind follows when onEventMainThread gets
     * a WechatLoginFinishEvent.
     */
    public void wxLogin() {
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            msgApi.sendReq(req);
        }
    }

    /**
     * Reads openid, access_token and expires_in from the QQ login result in that order. A missing
     * key stops at that point with the exception printed, so the later steps, including setting
     * mLoginType to QQ, do not run.
     */
    private void initOpenIdAndToken(Object object) {
        JSONObject json = (JSONObject) object;
        try {
            mOpenID = json.getString("openid");
            String access_token = json.getString("access_token");
            String expires = json.getString("expires_in");
            mTencent.setOpenId(mOpenID);
            mTencent.setAccessToken(access_token, expires);
            mLoginType = QQ_LOGIN_TYPE;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定三方账户
     *
     * @param openID
     */
    private void bindAccount(String loginType, String openID, String nickName) {
        mLoginType = loginType;
        mNickName = nickName;
        mPresenter.bindThirdId(App.getInstance().getUserInfo().getAccess_token(),
                AppConfig.APP_ID, openID, mLoginType, nickName);
    }

    /**
     * 解绑三方账户
     */
    private void unBindAccount(String loginType) {
        mLoginType = loginType;
        mPresenter.delThirdInfo(App.getInstance().getUserInfo().getAccess_token(), mLoginType, App.getInstance().getUserInfo().getUser_id());
    }
    /*********  微信 qq 第三方登录 -----结束 ************/

    @Override
    protected void initInject() {
        // Dagger sets mPresenter here through AccountSecurityActivity_MembersInjector;
        // initEventAndData and every bind call use it.
        getActivityComponent().inject(this);
    }

    @Override
    public void onAccountSuccess(UserBundInfoBean data) {
        // A null result leaves every view as it is.
        if (data != null) {
            mUserEmail = data.getEmail();
            mMobilNum = data.getMobile();
            if (mUserEmail != null && mUserEmail.length() > 0) {
                String[] emailParts = data.getEmail().split("@");
                if (emailParts != null && emailParts.length > 1) {
                    mTvBindState.setText(emailParts[0].substring(0, Math.min(3, emailParts[0].length())) + "***@" + emailParts[1]);
                    mIvEmailWarmming.setVisibility(View.GONE);
                    mIvEmailGood.setVisibility(View.VISIBLE);
                }
            } else {
                mIvEmailWarmming.setVisibility(View.VISIBLE);
                mIvEmailGood.setVisibility(View.GONE);
            }
            if (mMobilNum != null && mMobilNum.length() > 0) {
                mIvWarmming.setVisibility(View.GONE);
                mIvGood.setVisibility(View.VISIBLE);
                // The first part keeps the first three characters, because length minus the length
                // of substring(3) is 3, and the tail starts at the eighth character. So
                // "12345678901" shows as "123****8901". Expects at least seven characters.
                mTvTelNum.setText(mMobilNum.substring(0, mMobilNum.length() - mMobilNum.substring(3).length())
                        + "****" + mMobilNum.substring(7));
            } else {
                mIvWarmming.setVisibility(View.VISIBLE);
                mIvGood.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onThirdAccountSuccess(List<ThirdAccountBean> data) {
        // A null list only shows an error toast, and an empty list changes nothing.
        if (data != null) {
            if (data.size() > 0) {
                // Both rows are reset to their unbound look before the loop, so a type missing
                // from the list shows as unbound.
                mIsBindWechat.setVisibility(View.GONE);
                mIsBindQq.setVisibility(View.GONE);
                mTvWechatDesc.setText("关联后，可用于登录");
                mTvQqDesc.setText("关联后，可用于登录");

                for (int i = 0; i < data.size(); i++) {
                    // Any entry of type "2" marks WeChat bound with state 1 and shows its
                    // nickname; a later entry of the same type overwrites the nickname.
                    if (data.get(i).getType().equals(WEIXIN_LOGIN_TYPE)) {
                        //微信
                        mWechartBindState = data.get(i).getStatus();
                        mIsBindWechat.setVisibility(View.VISIBLE);
                        mWechartBindState = 1;
                        mTvWechatDesc.setText(data.get(i).getNickname());

                    }
                    if (data.get(i).getType().equals(QQ_LOGIN_TYPE)) {
                        //qq
                        mQqBindState = data.get(i).getStatus();
                        mIsBindQq.setVisibility(View.VISIBLE);
                        mTvQqDesc.setText(data.get(i).getNickname());
                        mQqBindState = 1;
                    }
                }

            }
        } else {
            ToastUtil.show("获取第三方绑定帐号信息错误");
        }

    }

    @Override
    public void onBindSuccess(BaseResultBean data) {
        String msg = "";
        // The label and the row come from mLoginType and mNickName as set by bindAccount. A null
        // or unsuccessful result only shows a failure toast.
        if (mLoginType.equals(QQ_LOGIN_TYPE)) {
            msg = "QQ账号";
        } else if (mLoginType.equals(WEIXIN_LOGIN_TYPE)) {
            msg = "微信账号";
        }
        if (data != null && data.isStatus()) {
            ToastUtil.show(msg + "绑定成功");
            if (mLoginType.equals(QQ_LOGIN_TYPE)) {
                mTvQqDesc.setText(mNickName);
                // State 1 makes the next tap on this row offer unbinding.
                mQqBindState = 1;
                mIsBindQq.setVisibility(View.VISIBLE);
            } else if (mLoginType.equals(WEIXIN_LOGIN_TYPE)) {
                mWechartBindState = 1;
                mTvWechatDesc.setText(mNickName);
                mIsBindWechat.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtil.show(msg + "绑定失败");
        }
    }

    @Override
    public void onUnBindSuccess(BaseResultBean data) {
        String msg = "";
        if (mLoginType.equals(QQ_LOGIN_TYPE)) {
            msg = "QQ账号";
        } else if (mLoginType.equals(WEIXIN_LOGIN_TYPE)) {
            msg = "微信账号";
        }
        // On success the matching row goes back to its unbound text, and its state drops to 0 so
        // the next tap offers login again.
        if (data != null && data.isStatus()) {
            ToastUtil.show(msg + "解除绑定成功");
            if (mLoginType.equals(QQ_LOGIN_TYPE)) {
                mTvQqDesc.setText("关联后，可用于登录");
                mQqBindState = 0;
                mIsBindQq.setVisibility(View.GONE);
            } else if (mLoginType.equals(WEIXIN_LOGIN_TYPE)) {
                mTvWechatDesc.setText("关联后，可用于登录");
                mWechartBindState = 0;
                mIsBindWechat.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show(msg + "绑定绑定失败");
        }
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onUnBindError(int errCode, String errMsg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the QQ login result to the Tencent SDK, which passes it to mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    /**
     * EventBus handler for the WeChat login result; it binds with the open id and nickname the
     * event carries.
     */
    @Subscribe
    public void onEventMainThread(WechatLoginFinishEvent event) {
        mLoginType = WEIXIN_LOGIN_TYPE;
        bindAccount(WEIXIN_LOGIN_TYPE, event.getmOpenID(), event.getNickname());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }


}
