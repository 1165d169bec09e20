/*
 * Splash screen that decides whether the user goes to the main screen or to login. If the launch
 * intent has extras and a stored user has a non-null id and token, it logs in again through the
 * injected presenter with the "access_token" extra, and onSuccess or onError routes the user.
 * Otherwise it waits 3000 ms and routes by the stored user alone. The Handler's delayed task is
 * shared with onDestroy, which cancels it.
 */
package com.dalvolor.student.ui.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.contract.login.LoginContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.login.LoginPresenter;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.util.ToastUtil;

public class SplashActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Bound to the looper of the thread that builds the activity, so the delayed routing runs on
     * that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * The window feature and flags are set before super.onCreate so they apply before any content
     * is set up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    /**
     * Remote login needs only non-null stored id and token, while startTime also needs them
     * non-empty. For example, a stored token "" still triggers getToken here, but would send the
     * user to login in startTime. The extra may be absent, in which case remoteToken is null.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            startTime();
        }else if (bundle != null) {
            String remoteToken = bundle.getString("access_token");
            if (App.getInstance().getUserInfo() != null &&
                    App.getInstance().getUserInfo().getUser_id() != null &&
                    App.getInstance().getUserInfo().getAccess_token() != null) {
                getToken(remoteToken);
            } else {
                startTime();
            }
        }
    }

    private void startTime() {
        // After 3000 ms the stored user goes to the main screen only if both token and id are
        // non-empty; otherwise the user goes to login. Leaving the splash first cancels it (onDestroy).
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserBean user = App.getInstance().getUserInfo();
                if (user != null && user.getAccess_token() != null && user.getUser_id() != null
                        && user.getAccess_token().length() > 0
                        && user.getUser_id().length() > 0) {
                    MainActivity.jumpToMain(SplashActivity.this);
                } else {
                    LoginActivity.jumpToLogin(SplashActivity.this);
                }
            }
        }, 3000);

    }

    private void getToken(String remoteToken) {
        mPresenter.login(remoteToken);
    }


    /**
     * A null user, or a non-zero errcode or ret, only shows a toast and navigates nowhere. Role
     * code "1" with status "2" stores the user and opens the main screen; any other role, or
     * status "5", goes to login.
     */
    @Override
    public void onSuccess(UserBean user) {
        if (user==null||user.getErrcode()!=0||user.getRet()!=0) {
            ToastUtil.show(R.string.login_error);
        } else {
            if (Integer.valueOf(user.getRole_code()) !=1) {
                ToastUtil.show("请使用学生帐户登录");
                LoginActivity.jumpToLogin(this);
                return;
            }
            if (user.getUser_status().equals("5")) {
                Bundle bd=new Bundle();
                bd.putString("url", AppConfig.DODOAPP_REGISTER_CONFIRM_URL+"?uid="+user.getUser_id());
                bd.putString("title",getResources().getString(R.string.user_reg_confirm_title));
                ToastUtil.show("没有完成注册");
                LoginActivity.jumpToLogin(this);
            }else{
                App.getInstance().setUserInfo(user);
                MainActivity.jumpToMain(this);
            }
        }
    }


    /**
     * Any login failure goes to login and leaves the stored user unchanged.
     */
    @Override
    public void onError(String errMsg) {
        LoginActivity.jumpToLogin(this);
    }

    @Override
    public void onUnBindError(int errCode, String errMsg) {

    }


    @Override
    protected void onDestroy() {
        // Drops the pending 3000 ms task so it cannot start a screen after this activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        // getToken calls mPresenter, which stays unset until this injection runs.
        getActivityComponent().inject(this);
    }

}
