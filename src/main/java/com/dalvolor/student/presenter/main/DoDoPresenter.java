/*
 * Fetches a token for the DoDo view. getToken asks DataManager, runs the call through RxUtil's
 * scheduler helper, and hands each TokenBean to the view's showContent.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.main.DoDoContract;
import com.dalvolor.student.model.bean.TokenBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class DoDoPresenter extends RxPresenter<DoDoContract.View> implements DoDoContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public DoDoPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getToken(String appId, String appKey, String clientSecret) {
        // Only onNext is overridden here; errors and completion are left to CommonSubscriber,
        // which receives mView.
        addSubscribe(mDataManager.getToken(appId, appKey, clientSecret)
                .compose(RxUtil.<TokenBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<TokenBean>(mView) {
                    @Override
                    public void onNext(TokenBean token) {
                        mView.showContent(token);
                    }
                }));
    }
}
