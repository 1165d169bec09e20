/*
 * Loads the current user's info for the main screen and reports it to the attached view.
 * getUserInfo asks DataManager for a list of UserBean, shows loading when the subscriber starts,
 * closes it on a result or an error, and routes the outcome to the view's onSuccess or onError.
 * attachView only delegates to RxPresenter.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.main.MainContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MainContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getUserInfo(String access_token,String user_id) {
        addSubscribe(mDataManager.getUserInfo(access_token, user_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<UserBean>>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<List<UserBean>>  data) {
                        mView.closeLoading();
                        // Non-null data counts as success even if errcode is also set; errcode 103
                        // gets a fixed token-expired message in place of the server's msg, and any
                        // other failure passes the server's msg through.
                        if (data != null && data.getData() != null){
                            mView.onSuccess(data.getData());
                        }else if (data.getErrcode() == 103){
                            mView.onError("令牌过期，请重新登录");
                        }
                        else {
                            mView.onError(data.getMsg());
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Loading is raised here and lowered in onNext and onError, so a result
                        // and a failure both clear it.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then loading is closed and the exception's
                        // localized message, which can be null, goes to the view.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }

                }));
    }
}
