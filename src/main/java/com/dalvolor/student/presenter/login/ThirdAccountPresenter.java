/*
 * Links a third-party open id to an existing username and password account. bindOpenId2Account
 * sends AppConfig.APP_ID with the caller's values to DataManager, applies RxUtil's transformer,
 * and subscribes a CommonSubscriber. A response with errcode 0 and ret 0 passes the returned
 * UserBean to the view; other responses and stream errors report a message. No loading indicator
 * is shown or closed here.
 */
package com.dalvolor.student.presenter.login;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.contract.login.ThirdAccountContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class ThirdAccountPresenter extends RxPresenter<ThirdAccountContract.View> implements ThirdAccountContract.Presenter{
    private DataManager mDataManager;

    @Inject
    public ThirdAccountPresenter(DataManager mDataManager){
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(ThirdAccountContract.View view) {
        super.attachView(view);
    }

    @Override
    public void bindOpenId2Account(String open_id, String bind_type, String open_nickname, String user_name, String password) {
        addSubscribe(mDataManager.bindOpenId2Account( AppConfig.APP_ID, open_id, bind_type, open_nickname, user_name, password)
                .compose(RxUtil.<UserBean>rxSchedulerHelper()).subscribeWith(new CommonSubscriber<UserBean>(mView){

                    @Override
                    public void onNext(UserBean data) {
                        // A null response matches neither branch, so the view gets no callback for
                        // it.
                        if(data !=null && data.getErrcode() == 0 && data.getRet() == 0)
                            mView.onSuccess(data);
                        else if(data != null) {
                            mView.onError(data.getMsg());
                        }
                    }
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs before the localized message is passed to
                        // the view.
                        super.onError(e);
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
