/*
 * Runs three DataManager requests for subject data and routes each resulting list to its own view
 * callback: stages to onStageSuccess, versions to onVersionSuccess, volumes to onVolumeSuccess.
 * Every request follows the same path: the stream is composed with RxUtil's shared transformer,
 * subscribed with a CommonSubscriber bound to the current view, and registered through
 * addSubscribe. Each subscriber shows the loading indicator on start and closes it on its own
 * result or failure, so overlapping requests toggle the same indicator independently. Failures are
 * reported the same way throughout: code 103 yields a fixed re-login message, other codes the
 * server message, and stream errors the throwable's localized message.
 */
package com.dalvolor.student.presenter.study;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.study.SubjectInfoContract;
import com.dalvolor.student.model.bean.StageBean;
import com.dalvolor.student.model.bean.VersionBean;
import com.dalvolor.student.model.bean.VolumeBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class SubjectInfoPresenter extends RxPresenter<SubjectInfoContract.View> implements SubjectInfoContract.Presenter{
    private DataManager mDataManager;

    @Inject
    public SubjectInfoPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
   }

    @Override
    public void attachView(SubjectInfoContract.View view) {
        // Only delegates to RxPresenter. Every request reads mView when it builds its subscriber,
        // so attach before requesting.
        super.attachView(view);
    }

    @Override
    public void getSubjectStageGradeList(String access_token, String subject_code, String user_id) {
        addSubscribe(mDataManager.getSubjectStageGradeList(access_token, subject_code, user_id)
                .compose(RxUtil.<BaseHttpResponse<List<StageBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<StageBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<StageBean>> data) {
                        mView.closeLoading();
                        // A non-null but empty list still reaches onStageSuccess; the else branch
                        // covers a missing body or missing data.
                        if (data != null && data.getData() != null){
                            mView.onStageSuccess(data.getData());
                        }else {
                            // Example: a response with no data and errcode 103 shows the fixed
                            // re-login text, while errcode 0 with no data shows getMsg() instead.
                            if (data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else {
                                mView.onError(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        // The indicator is shown before super.onStart() runs, so it is visible
                        // before the base subscriber's own start handling.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the indicator is closed and the throwable's
                        // localized message, which Throwable allows to be null, is passed to the
                        // view.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void changeSubjectVersion(String access_token, String stage_code, String subject_code) {
        addSubscribe(mDataManager.changeSubjectVersion(access_token, stage_code, subject_code)
                .compose(RxUtil.<BaseHttpResponse<List<VersionBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<VersionBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<VersionBean>> data) {
                        mView.closeLoading();
                        if (data != null && data.getData() != null){
                            mView.onVersionSuccess(data.getData());
                        }else {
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
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void getSubjectStageGradeListByVersion(String access_token, String stage_code, String subject_code, String version_code) {
        addSubscribe(mDataManager.getSubjectStageGradeListByVersion(access_token, stage_code, subject_code, version_code)
                .compose(RxUtil.<BaseHttpResponse<List<VolumeBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<VolumeBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<VolumeBean>> data) {
                        mView.closeLoading();
                        if (data != null && data.getData() != null){
                            mView.onVolumeSuccess(data.getData());
                        }else {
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
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

}
