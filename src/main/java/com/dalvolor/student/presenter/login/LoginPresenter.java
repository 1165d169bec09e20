/*
 * Signs a user in three ways, each an overload of login: by a third-party open id, by an existing
 * access token, or by username and password. Each builds a DataManager request with values from
 * AppConfig, applies RxUtil's transformer, and subscribes a CommonSubscriber that reports to the
 * attached view. Success requires errcode and ret both equal to 0, and the password path also
 * requires a non-null access token. Only the open-id path can call onUnBindError, and it alone
 * shows no loading indicator.
 */
package com.dalvolor.student.presenter.login;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.contract.login.LoginContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public LoginPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(LoginContract.View view) {
        super.attachView(view);
    }

    @Override
    public void login(String open_id, String type) {
        // AppConfig.APP_ID is sent ahead of the open id and its type.
        addSubscribe(mDataManager.login(AppConfig.APP_ID, open_id, type)
                .compose(RxUtil.<UserBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<UserBean>(mView) {

                    @Override
                    public void onNext(UserBean data) {
                        if(data != null && data.getErrcode() == 0 && data.getRet() == 0){
                            mView.onSuccess(data);
                        }else {
                            // When the response is null, neither onSuccess nor onError is called,
                            // so the view gets no result.
                            if(data!=null){
                                //用户未绑定第三方账号失败
                                if(data.getErrcode() == 110 && data.getRet() == 1)
                                    mView.onUnBindError(data.getErrcode(), data.getMsg());
                                else
                                    mView.onError(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Unlike the other overloads, this start hook shows no loading indicator,
                        // and this subscriber's onNext and onError close none.
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void login(String access_token) {
        // Token sign-in sends the existing token together with AppConfig.CLIENT_KEY.
        addSubscribe(mDataManager.login(access_token, AppConfig.CLIENT_KEY)
                .compose(RxUtil.<UserBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<UserBean>(mView) {

                    @Override
                    public void onNext(UserBean data) {
                        mView.closeLoading();
                        // Any response that is not errcode 0 with ret 0 reports its msg to the
                        // view.
                        if(data != null && data.getErrcode() == 0 && data.getRet() == 0){
                            mView.onSuccess(data);
                        }else {
                            mView.onError(data.getMsg());
                        }
                    }

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void login(String device_id, String username, String password) {
        // login_type 登录类型，2 用户名密码登录
        String login_type = "2";
        // Sends the app id, client key and client secret from AppConfig, then the device id, the
        // fixed login_type and the user's credentials, in that order.
        addSubscribe(mDataManager.login(AppConfig.APP_ID,AppConfig.CLIENT_KEY,AppConfig.CLIENT_SECRET,device_id,login_type, username, password)
                .compose(RxUtil.<UserBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<UserBean>(mView) {

                    @Override
                    public void onNext(UserBean data) {
                        mView.closeLoading();
                        // A success code without a token still fails. For example, errcode 0 and
                        // ret 0 with a null access_token falls to the else branch.
                        if(data != null && data.getErrcode() == 0 && data.getRet() == 0 && data.getAccess_token()!= null){
                            mView.onSuccess(data);
                        }else {
                            // The server's msg is preferred. When the response or its msg is null,
                            // the fixed login-failed text is shown instead.
                            if(data != null && data.getMsg()!=null)
                                mView.onError(data.getMsg());
                            else
                                mView.onError("登录失败!");
                        }
                    }

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs, the indicator closes, and the localized
                        // message reaches the view.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
