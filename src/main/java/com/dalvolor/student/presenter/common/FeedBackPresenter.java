/*
 * Sends the user's feedback text to the server and tells the attached view whether it was
 * accepted. addFeedBack builds the request through DataManager and applies
 * RxUtil.rxSchedulerHelper to it. It registers the subscriber with addSubscribe. The subscriber
 * shows loading on start and closes it when a response or failure arrives. The view must be
 * attached first, because mView is used to build the subscriber and in each callback.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.common.FeedBackContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class FeedBackPresenter extends RxPresenter<FeedBackContract.View>
        implements FeedBackContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public FeedBackPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(FeedBackContract.View view) {
        super.attachView(view);
    }

    //添加反馈
    @Override
    public void addFeedBack(String access_token, String content) {
        // The content string is forwarded as is; any length or empty-text limit has to be enforced
        // by the caller or the server.
        addSubscribe(mDataManager.addFeedBack(access_token,content)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        mView.closeLoading();
                        // A BaseResultBean in the data field counts as success. A null data field
                        // falls to the error branch, where errcode 103 gets the fixed log-in-again
                        // message.
                        if(data !=null && data.getData() !=null){
                            mView.onSuccess(data.getData());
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
                        // Shows loading before the base onStart, so the indicator is up before the
                        // request runs.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure ends here without reaching the base subscriber. Loading closes
                        // and the localized message, which may be null, is shown.
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }
}
