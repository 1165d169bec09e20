/*
 * Loads the grade list and the subject list for the attached view. Each of the two methods builds
 * its request through DataManager, applies RxUtil.rxSchedulerHelper, and registers its own
 * subscriber with addSubscribe. Both subscribers drive the same showLoading and closeLoading calls
 * on the view. So if both requests run at once, the first to finish closes loading while the other
 * is still pending. The view must be attached before either call, since mView is read when each
 * subscriber is built.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.common.GradeSubjectContract;
import com.dalvolor.student.model.bean.GradeBean;
import com.dalvolor.student.model.bean.SubjectBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class GradeSubjectPresenter extends RxPresenter<GradeSubjectContract.View>
        implements GradeSubjectContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public GradeSubjectPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(GradeSubjectContract.View view) {
        super.attachView(view);
    }

    //获取年级列表
    @Override
    public void getGradeList(String access_token, String user_id) {
        // The token and user id are forwarded unchanged, and the grades arrive as a list inside
        // BaseHttpResponse.
        addSubscribe(mDataManager.getGradeList(access_token, user_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<GradeBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<GradeBean>> data) {
                        mView.closeLoading();
                        // Non-null data goes to onGradeSuccess. Otherwise errcode 103 is shown as
                        // the fixed log-in-again text and any other code as the server msg.
                        if(data !=null && data.getData() !=null){
                            mView.onGradeSuccess(data.getData());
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

                    @Override
                    public void onError(Throwable e) {
                        // Failure is not passed to the base subscriber. Loading closes and the
                        // exception's localized message, possibly null, is shown.
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }

    //获取学科列表
    @Override
    public void getSubjectList(String access_token, String xd) {
        // xd is forwarded unchanged as the filter for the subject list; this method does not use
        // the user id.
        addSubscribe(mDataManager.getSubjectList(access_token, xd)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<SubjectBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<SubjectBean>> data) {
                        mView.closeLoading();
                        // Uses the same success rule as the grade request, but the result goes to
                        // onSubjectSuccess, so the view can tell the two lists apart.
                        if(data !=null && data.getData() !=null){
                            mView.onSubjectSuccess(data.getData());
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
                        // This call to showLoading is the same one the grade request makes, so the
                        // two requests do not keep separate indicators.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the shared loading indicator even if the grade request is still
                        // running.
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }
}
