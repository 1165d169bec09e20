/*
 * Fetches one course evaluation's details and hands them to the attached view.
 * getCourseEvaluateDetail builds the request through DataManager and applies
 * RxUtil.rxSchedulerHelper to it. It registers the subscriber with addSubscribe. The subscriber
 * shows loading on start, closes it on the first result or failure, and then reports success or an
 * error message. The view must be attached before the call, because mView is used to build the
 * subscriber and in every callback.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.common.EvaluateDetailContract;
import com.dalvolor.student.model.bean.CourseEvaluateBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class EvaluateDetailPresenter extends RxPresenter<EvaluateDetailContract.View>
        implements EvaluateDetailContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public EvaluateDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(EvaluateDetailContract.View view) {
        super.attachView(view);
    }

    //课程评价详情
    @Override
    public void getCourseEvaluateDetail(String access_token, String id) {
        // The third argument to DataManager is always null here; only the token and the evaluation
        // id come from the caller.
        addSubscribe(mDataManager.getCourseEvaluateDetail(access_token, id,null)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<CourseEvaluateBean>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<CourseEvaluateBean> data) {
                        mView.closeLoading();
                        // Success needs non-null data; otherwise errcode 103 maps to the fixed
                        // log-in-again text, and any other code shows the server msg.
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
                        mView.showLoading();
                        super.onStart();
                    }

                    // Failure is handled entirely here and is not passed on to the base
                    // subscriber. Loading closes, and the exception's localized message, possibly
                    // null, goes to the view.
                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }
}
