/*
 * Sends a password change through DataManager and reports the outcome to the attached
 * AccountPwdContract.View. resetPwd applies RxUtil.rxSchedulerHelper and subscribes a
 * CommonSubscriber that shows loading at start and hides it on a response or an error. A non-null
 * payload goes to onSuccess; otherwise errcode 103 or the server's msg goes to onError.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.setting.AccountPwdContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class AccountPwdPresenter extends RxPresenter<AccountPwdContract.View>
        implements AccountPwdContract.Presenter {

    /**
     * Set only in the constructor.
     */
    private DataManager mDataManager;

    @Inject
    public AccountPwdPresenter(DataManager dataManager) {

        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(AccountPwdContract.View view) {

        super.attachView(view);
    }

    @Override
    public void resetPwd(String access_token ,String old_pwd, String new_pwd, String user_id){
        // old_pwd, new_pwd and user_id are forwarded as given. The presenter does not compare or
        // check them before sending.
        addSubscribe(mDataManager.resetPwd(access_token, old_pwd, new_pwd, user_id)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        // Loading is hidden before the branch. Success depends only on getData()
                        // being non-null, not on errcode.
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            mView.onSuccess(data.getData());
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
                        // Shown before super.onStart(), so it covers the whole request.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After super.onError, loading is hidden and the exception's localized
                        // message, which may be null, is shown.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
