/*
 * Requests a list of MyTestBean items for a user through DataManager and reports the outcome to
 * the attached view. Each getMyTest call builds one subscription and registers it with
 * addSubscribe. Its subscriber drives the view: showLoading on start, then closeLoading on any
 * result or failure, then either onSuccess with the list or onError with a message.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.setting.MyTestContract;
import com.dalvolor.student.model.bean.MyTestBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class MyTestPresenter extends RxPresenter<MyTestContract.View> implements MyTestContract.Presenter{
    private DataManager mDataManager;

    @Inject
    public MyTestPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(MyTestContract.View view) {
        // Only forwards to RxPresenter. The request reads the inherited mView as soon as it runs,
        // so attach the view first.
        super.attachView(view);
    }

    @Override
    public void getMyTest(String access_token, String user_id) {
        addSubscribe(mDataManager.getMyTest(access_token, user_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<MyTestBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<MyTestBean>> data) {
                        mView.closeLoading();
                        // An empty list still counts as success; only a missing body or missing
                        // data falls through to the error branch.
                        if (data != null && data.getData() != null) {
                            mView.onSuccess(data.getData());
                        } else {
                            // Error code 103 gets a fixed message asking the user to log in again;
                            // any other code, say 500, shows the server's own msg text.
                            if (data.getErrcode() == 103) {
                                mView.onError("令牌过期，请重新登录");
                            } else {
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
                })
        );
    }

}
