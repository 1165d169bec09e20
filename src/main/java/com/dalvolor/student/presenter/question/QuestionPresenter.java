/*
 * Loads question and answer lists through DataManager and reports the results to the attached
 * QuestionContract.View. Each of the three request methods builds an Rx chain with a fixed order
 * value, applies RxUtil.rxSchedulerHelper, and subscribes a CommonSubscriber. That subscriber
 * shows loading when it starts, hides it on a response or an error, and sends either the payload
 * or an error text to the view. The subscriber returned by subscribeWith is handed to addSubscribe
 * from RxPresenter. Every callback reads mView, so the view attached through attachView is the one
 * that receives these calls.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.question.QuestionContract;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.model.bean.QuestionBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class QuestionPresenter extends RxPresenter<QuestionContract.View>
        implements QuestionContract.Presenter {

    /**
     * Set once in the constructor and shared by all three request methods. It is not reassigned
     * anywhere in this class.
     */
    private DataManager mDataManager;

    @Inject
    public QuestionPresenter(DataManager dataManager) {

        this.mDataManager = dataManager;
    }

    /**
     * Only delegates to RxPresenter. The request methods read mView when they build their
     * subscriber and again in every callback, so the view passed here receives the loading and
     * result calls.
     */
    @Override
    public void attachView(QuestionContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getAllQuestion(String access_token, int offset, int limit) {
        // The order value is fixed to "0" here instead of being taken from the caller. offset and
        // limit are passed through unchanged.
        String order = "0";
        addSubscribe(mDataManager.getAllQuestion(access_token,order ,offset, limit)
                .compose(RxUtil.<BaseHttpResponse<List<QuestionBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<QuestionBean>>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<List<QuestionBean>> data) {
                        // Loading is closed before the branch, so it is hidden on both the success
                        // path and the server-error path. Success depends only on getData() being
                        // non-null, not on errcode. For example, a response with data present and
                        // errcode 103 still reaches onQuestionSuccess.
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            mView.onQuestionSuccess(data.getData());
                        }else{
                            // Errcode 103 shows the fixed token-expired, log-in-again text in
                            // place of the server's msg. Any other code shows msg as sent.
                            if(data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else{
                                mView.onError(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Called before super.onStart(), so the indicator appears as the
                        // subscription begins. onNext or onError closes it later.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then loading is hidden and the exception's
                        // localized message is shown. That message is null when the exception
                        // carries none.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void getMyQuestion(String access_token, int offset, int limit){

        // Uses the same fixed order as getAllQuestion and delivers to the same onQuestionSuccess
        // callback, so the callback alone does not tell the view which of the two requests
        // produced the list.
        String order = "0";
        addSubscribe(mDataManager.getMyQuestion(access_token,order ,offset, limit)
                .compose(RxUtil.<BaseHttpResponse<List<QuestionBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<QuestionBean>>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<List<QuestionBean>> data) {
                        // The branching is the same as in getAllQuestion. Errcode 103 with null
                        // data gives the token-expired text, while errcode 5 with msg "busy" gives
                        // "busy".
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            mView.onQuestionSuccess(data.getData());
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
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void getMyAnswer(String access_token, int offset, int limit){

        // Besides the fixed order, this request also sends a fixed filter of "1" after limit. Its
        // result is a list of AnswerBean rather than QuestionBean.
        String order = "0";
        String filter = "1";
        addSubscribe(mDataManager.getMyAnswer(access_token,order ,offset, limit, filter)
                .compose(RxUtil.<BaseHttpResponse<List<AnswerBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<AnswerBean>>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<List<AnswerBean>> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // Answers go to onAnswerSuccess. Loading and error handling match the
                            // two question requests.
                            mView.onAnswerSuccess(data.getData());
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
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
