/*
 * Loads one answer's detail and sends agree or against votes, or their cancellations, through
 * DataManager, reporting each result to the attached view. Both network calls share one pattern.
 * The stream gets RxUtil's scheduler helper and is subscribed with a CommonSubscriber passed to
 * addSubscribe. Loading is shown on start and closed on reply or error. The four public vote
 * helpers only fix the action string for voteForAnswer, and its reply handler checks that same
 * string to choose which view callback fires.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.question.AnswerDetailContract;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class AnserDetailPresenter extends RxPresenter<AnswerDetailContract.View> implements
        AnswerDetailContract.Presenter {
    /**
     * Injected once through the constructor; both request methods read it.
     */
    private DataManager mDataManager;

    @Inject
    public AnserDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(AnswerDetailContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getAnswerDetail(String access_token, String id) {
        // On success the AnswerDetailBean body is handed to onAnswerSuccess; otherwise the reply
        // becomes an onError message.
        addSubscribe(mDataManager.getAnswerDetail(access_token, id).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<AnswerDetailBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<AnswerDetailBean> data) {
                mView.closeLoading();
                if (data != null && data.getData() != null) {
                    mView.onAnswerSuccess(data.getData());
                } else {
                    // Error code 103 gets a fixed message instead of the server's msg.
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
        }));
    }

    @Override
    public void voteForAnswer(String access_token, String action, String id) {
        // The action string is sent to the server as given and is also captured by the handler
        // below. An action outside the four values checked there still sends the request, but no
        // success callback fires for it.
        addSubscribe(mDataManager.voteForAnswer(access_token, action, id).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<BaseResultBean> data) {
                mView.closeLoading();
                if (data != null && data.getData() != null) {
                    // A non-null body is not enough here: its status flag must also be true, or
                    // the view gets a fixed failure message instead.
                    if (data.getData().isStatus()) {
                        // "agree" and "cancel_agree" share one if-else chain, while "against" and
                        // "cancel_against" are checked separately. Because the four strings
                        // differ, at most one callback fires. For example, "cancel_against" misses
                        // the chain and the against check, then calls onUnAgainstSuccess.
                        if (action.equals("agree")) {
                            mView.onAgreeSuccess(data.getData());
                        } else if (action.equals("cancel_agree")) {
                            mView.onUnAgreeSuccess(data.getData());
                        }

                        if (action.equals("against")) {
                            mView.onAgainstSuccess(data.getData());
                        }

                        if (action.equals("cancel_against")) {
                            mView.onUnAgainstSuccess(data.getData());
                        }
                    } else {
                        mView.onError("操作失败");
                    }

                } else {
                    // This branch covers a reply with no body, which is separate from a body whose
                    // status is false. Code 103 again maps to a fixed message.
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
                // Transport failures skip the action dispatch entirely; the view only gets the
                // localized message, with loading closed.
                super.onError(e);
                mView.closeLoading();
                mView.onError(e.getLocalizedMessage());
            }
        }));
    }

    /**
     * Casts an up-vote; the result arrives at onAgreeSuccess.
     */
    public void agreeAnswer(String access_token, String id) {
        voteForAnswer(access_token, "agree", id);
    }

    /**
     * Withdraws an up-vote; the result arrives at onUnAgreeSuccess.
     */
    public void cancelAgreeAnswer(String access_token, String id) {
        voteForAnswer(access_token, "cancel_agree", id);
    }

    /**
     * Casts a down-vote; the result arrives at onAgainstSuccess.
     */
    public void againstAnswer(String access_token, String id) {
        voteForAnswer(access_token, "against", id);
    }

    /**
     * Withdraws a down-vote; the result arrives at onUnAgainstSuccess.
     */
    public void cancelAgainstAnswer(String access_token, String id) {
        voteForAnswer(access_token, "cancel_against", id);
    }
}
