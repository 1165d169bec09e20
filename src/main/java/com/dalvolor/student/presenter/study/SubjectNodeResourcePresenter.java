/*
 * Fetches two kinds of lists through DataManager for the attached view: nodes selected by stage,
 * grade, subject and version codes, and resources selected by a node id. Both methods subscribe a
 * CommonSubscriber bound to mView, register it via addSubscribe, show loading when the subscriber
 * starts and close it on every outcome. Success requires a non-null response with non-null data.
 * Otherwise code 103 yields a fixed re-login message and any other code the server's msg, while
 * stream errors pass the throwable's localized message to onError.
 */
package com.dalvolor.student.presenter.study;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.study.SubjectNodeResourceContract;
import com.dalvolor.student.model.bean.NodeResourceBean;
import com.dalvolor.student.model.bean.SubjectNodeBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class SubjectNodeResourcePresenter extends RxPresenter<SubjectNodeResourceContract.View> implements SubjectNodeResourceContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public SubjectNodeResourcePresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(SubjectNodeResourceContract.View view) {
        // Forwards to RxPresenter only. Attach before calling either request, because mView is
        // captured when each subscriber is built.
        super.attachView(view);
    }

    @Override
    public void getSubjectNodeList(String access_token, String stage_code, String grade_code, String subject_code, String version_code) {
        addSubscribe(mDataManager.getSubjectNodeList(access_token, stage_code, grade_code, subject_code, version_code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<SubjectNodeBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<SubjectNodeBean>> data) {
                        mView.closeLoading();
                        if (data != null && data.getData() != null){
                            mView.onNodeSuccess(data.getData());
                        }else {
                            // For instance, a response with null data and errcode 103 shows the
                            // re-login text instead of getMsg().
                            if (data.getErrcode() == 103) {
                                mView.onError("令牌过期，请重新登录");
                            }else {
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

    @Override
    public void getNodeResourceList(String access_token, String node_id) {
        addSubscribe(mDataManager.getNodeResourceList(access_token, node_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<NodeResourceBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<NodeResourceBean>> data) {
                        mView.closeLoading();
                        // An empty resource list still counts as success and reaches
                        // onResourceSuccess.
                        if (data != null && data.getData() != null){
                            mView.onResourceSuccess(data.getData());
                        }else{
                            if (data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else {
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
                        // The base handler runs first, then the indicator is closed and the
                        // localized message, possibly null, is shown.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

}
