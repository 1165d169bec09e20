/*
 * Runs three account-change requests through DataManager and reports the results to the attached
 * AccountChangeContract.View: binding an email, requesting an SMS code, and changing the mobile
 * number. Each method forwards its arguments unchanged, applies RxUtil.rxSchedulerHelper, and
 * subscribes a CommonSubscriber that shows loading at start and hides it on a response or an
 * error. A non-null payload goes to a success callback specific to that method. Otherwise errcode
 * 103 or the server's msg goes to onError. The class keeps no state between the SMS-code request
 * and the mobile change, so the caller supplies the code to changeMobile.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.setting.AccountChangeContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class AccountChagePresenter extends RxPresenter<AccountChangeContract.View>
        implements AccountChangeContract.Presenter {

    /**
     * Set only in the constructor and used by all three requests.
     */
    private DataManager mDataManager;

    @Inject
    public AccountChagePresenter(DataManager dataManager) {

        this.mDataManager = dataManager;
    }

    /**
     * Only delegates to RxPresenter. Every callback below reads mView, so the view attached here
     * receives them.
     */
    @Override
    public void attachView(AccountChangeContract.View view) {

        super.attachView(view);
    }

    /**
     * 绑定邮件
     */
    @Override
    public void bindEmail(String access_token, String email){

        // The email is sent exactly as given. No format check happens in this presenter before the
        // request goes out.
        addSubscribe(mDataManager.bindEmail(access_token, email)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        // Loading is hidden before the branch. Success is decided only by a
                        // non-null getData(), so a present payload reaches onEmialSuccess whatever
                        // errcode says.
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            mView.onEmialSuccess(data.getData());
                        }else{
                            // Errcode 103 shows the fixed token-expired message. Any other code
                            // shows the server's msg.
                            if(data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else{
                                mView.onError(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Shows loading before super.onStart(), so the indicator is up while the
                        // request runs. onNext or onError hides it.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After super.onError, loading is hidden and the exception's localized
                        // message is shown. That message is null when the exception has none.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取短信验证码
     */
    @Override
    public void getMobileYzm(String access_token, String phone){
        // Each call starts its own independent request with its own loading show and hide. Calling
        // it twice sends two requests.
        addSubscribe(mDataManager.getMobileYzm(access_token, phone)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // The server's BaseResultBean for the code request is delivered to
                            // onYzmSuccess.
                            mView.onYzmSuccess(data.getData());
                        }else{
                            if(data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else{
                                mView.onError(data.getMsg());
                            }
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

    /**
     * 更换手机号
     */
    @Override
    public void changeMobile(String access_token, String phone, String code){
        // The phone and code go together in one request. This presenter holds nothing from
        // getMobileYzm, so the code comes only from the argument.
        addSubscribe(mDataManager.changeMobile(access_token, phone, code)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // A successful change is reported through onMobileSuccess. Failure
                            // handling matches bindEmail.
                            mView.onMobileSuccess(data.getData());
                        }else{
                            if(data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else{
                                mView.onError(data.getMsg());
                            }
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
}
