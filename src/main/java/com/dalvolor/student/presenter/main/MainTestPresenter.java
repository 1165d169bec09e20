/*
 * Loads exam info and subject knowledge points for the test tab and reports them to the attached
 * view. Each request gets its stream from DataManager, composes RxUtil.rxSchedulerHelper, and
 * subscribes with a CommonSubscriber on mView that shows loading on start. Results go to separate
 * view callbacks, onExamSuccess and onKnowLedgeSuccess, while both requests share onError for the
 * token-expired case, server messages and exceptions. Only the knowledge request also closes
 * loading in onComplete.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.main.MainTestContract;
import com.dalvolor.student.model.bean.ExamInfoBean;
import com.dalvolor.student.model.bean.SubjectKnowledgeBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class MainTestPresenter extends RxPresenter<MainTestContract.View> implements MainTestContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public MainTestPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(MainTestContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getExamineInfo(String access_token, String user_id) {
        addSubscribe(mDataManager.getExamineInfo(access_token, user_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<ExamInfoBean>>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<List<ExamInfoBean>>  data) {
                        mView.closeLoading();
                        // A non-null payload is treated as success; otherwise errcode 103 yields
                        // the fixed token-expired text, and any other code forwards the server's
                        // msg.
                        if (data != null && data.getData() != null){
                            mView.onExamSuccess(data.getData());
                        }else if (data.getErrcode() == 103){
                            mView.onError("令牌过期，请重新登录");
                        }
                        else {
                            mView.onError(data.getMsg());
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Loading is raised before the base start logic, and it is lowered in
                        // onNext and onError.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first; then loading is closed and the
                        // exception's localized message, which can be null, is shown.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }

                }));
    }

    @Override
    public void getSubjectKnowledge(String access_token, String user_id, String subject_code) {
        // subject_code narrows the query alongside the token and user id, and all three go to
        // DataManager unchanged.
        addSubscribe(mDataManager.getSubjectKnowledge(access_token, user_id, subject_code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<SubjectKnowledgeBean>>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<List<SubjectKnowledgeBean>>  data) {
                        mView.closeLoading();
                        if (data != null && data.getData() != null){
                            mView.onKnowLedgeSuccess(data.getData());
                        }else if (data.getErrcode() == 103){
                            mView.onError("令牌过期，请重新登录");
                        }
                        else {
                            mView.onError(data.getMsg());
                        }
                    }

                    // On a stream that emits one item, closeLoading runs once in onNext and again
                    // here, so the view's closeLoading has to tolerate repeat calls; this call
                    // also clears loading when the stream completes with no item.
                    @Override
                    public void onComplete() {
                        mView.closeLoading();
                        super.onComplete();
                    }

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getExamineInfo, the base handler runs before loading is closed and
                        // the possibly null localized message is sent to the view.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }

                }));
    }
}
