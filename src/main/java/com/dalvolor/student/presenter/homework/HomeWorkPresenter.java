/*
 * Loads a page of homework entries for the homework list screen. getHomeWorkList calls DataManager
 * with the caller's token and its start/count window, runs the stream through RxUtil's
 * transformer, and subscribes a CommonSubscriber. That subscriber toggles the view's loading
 * indicator and delivers the list or an error message to the attached view.
 */
package com.dalvolor.student.presenter.homework;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.homework.HomeWorkContract;
import com.dalvolor.student.model.bean.HomeWorkBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class HomeWorkPresenter extends RxPresenter<HomeWorkContract.View> implements HomeWorkContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public HomeWorkPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(HomeWorkContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getHomeWorkList(String access_token, int start, int count) {
        // class_id and type are both fixed at "0", so callers only choose the token and the
        // start/count window. DataManager receives class_id before type.
        String type = "0";
        String class_id = "0";
        addSubscribe(mDataManager.getHomeWorkList(access_token, class_id, type, start, count)
                .compose(RxUtil.<BaseHttpResponse<List<HomeWorkBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<HomeWorkBean>>>(mView) {

                    @Override
                    public void onNext(BaseHttpResponse<List<HomeWorkBean>> data) {
                        mView.closeLoading();

                        // A non-null list counts as success, even an empty one. Otherwise errcode
                        // 103 becomes the token-expired message, and any other code forwards msg.
                        if (data != null && data.getData() != null) {
                            mView.onSuccess(data.getData());

                        } else {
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
                        // The superclass handler runs first. The loading indicator is then closed
                        // so it does not stay visible after a failure.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

}
