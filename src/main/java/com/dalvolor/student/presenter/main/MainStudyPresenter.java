/*
 * Fetches the study home page data and a single resource's detail, and hands each to the attached
 * view. Both requests take the same path: DataManager returns a stream, RxUtil.rxSchedulerHelper
 * is composed onto it, and a CommonSubscriber built on mView shows loading at start and closes it
 * on a result or an error. Both results arrive at the view's onSuccess, told apart only by type,
 * MainStudyResponse versus MainResourceBean, and both failure paths report a string through
 * onError.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.main.MainStudyContract;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.model.response.MainStudyResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class MainStudyPresenter extends RxPresenter<MainStudyContract.View> implements MainStudyContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public MainStudyPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MainStudyContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getMainStudyData(String access_token, String user_id) {
        addSubscribe(mDataManager.getMainStudyData(access_token, user_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<MainStudyResponse>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<MainStudyResponse> data) {
                        mView.closeLoading();
                        // Non-null data goes to the view even if errcode is also set; errcode 103
                        // is replaced by a fixed token-expired message, and any other failed
                        // response forwards the server's msg as is.
                        if (data != null && data.getData() != null){
                            mView.onSuccess(data.getData());
                        } else if (data.getErrcode() == 103){
                            mView.onError("令牌过期，请重新登录");
                        }
                        else {
                            mView.onError(data.getMsg());
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Loading is shown before the base start logic runs, and it is closed
                        // again in onNext and onError.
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
    public void getResourceDetail(String access_token, String resource_id) {
        addSubscribe(mDataManager.getResourceDetail(access_token, resource_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<MainResourceBean>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<MainResourceBean> data) {
                        mView.closeLoading();
                        if (data != null && data.getData() != null){
                            mView.onSuccess(data.getData());
                        } else if (data.getErrcode() == 103){
                            mView.onError("令牌过期，请重新登录");
                        }
                        else {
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
                        // The base onError runs before the view is updated, and the view gets the
                        // localized message, which can be null for some exceptions.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
