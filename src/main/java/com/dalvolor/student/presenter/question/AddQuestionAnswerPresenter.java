/*
 * Sends a new question or a new answer, each with optional file parts, through DataManager and
 * reports the outcome to the attached view. Each call builds a request stream, composes RxUtil's
 * scheduler helper, and subscribes a CommonSubscriber whose result is handed to addSubscribe. The
 * subscriber shows loading when it starts and closes it on the first reply or error. A reply with
 * a body goes to onSuccess, and anything else goes to onError. attachView has to run before either
 * call, because mView is read when the subscriber is built and again in every callback.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.question.AddQuestionAnswerContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AddQuestionAnswerPresenter extends RxPresenter<AddQuestionAnswerContract.View> implements
        AddQuestionAnswerContract.Presenter {
    /**
     * Source of every network call here; it is set once by the injected constructor and never
     * reassigned.
     */
    private DataManager mDataManager;

    @Inject
    public AddQuestionAnswerPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    /**
     * Only forwards to RxPresenter; the view is stored there and read as mView by the callbacks
     * below.
     */
    @Override
    public void attachView(AddQuestionAnswerContract.View view) {
        super.attachView(view);
    }

    @Override
    public void addQuestion(String access_token, String subject_code, String xd, String grade_code,
                            String title, String content, String tags, Map<String, RequestBody> file_params) {
        // The file_params map of part names to request bodies is passed unchanged to
        // DataManager.addQuestion, alongside the text fields. The scheduler helper is composed
        // before subscribeWith, so the callbacks below run under the schedulers it sets.
        addSubscribe(mDataManager.addQuestion(access_token, subject_code, xd, grade_code, title, content, tags, file_params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<BaseResultBean> data) {
                // Loading is closed before branching, so it ends on a successful reply and on a
                // server-reported failure alike.
                mView.closeLoading();
                // A reply counts as success only when it carries a non-null data body; for
                // example, a reply with errcode 103 and no body falls to the else branch.
                if (data != null && data.getData() != null) {
                    mView.onSuccess(data.getData());
                } else {
                    // Code 103 is answered with a fixed message in place of the server's text; any
                    // other code shows the reply's msg exactly as sent.
                    if (data.getErrcode() == 103) {
                        mView.onError("令牌过期，请重新登录");
                    } else {
                        mView.onError(data.getMsg());
                    }
                }
            }

            @Override
            protected void onStart() {
                // Runs when the subscription starts, before any onNext or onError, so the loading
                // shown here is always closed by one of those two.
                mView.showLoading();
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first; then loading is closed and the throwable's
                // localized message is passed to the view. A failed request reaches only this
                // method, never onNext.
                super.onError(e);
                mView.closeLoading();
                mView.onError(e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void addAnswer(String access_token, String question_id, String content, Map<String, RequestBody> file_params) {
        // Mirrors addQuestion, but question_id names the question being answered. Success and
        // error routing are the same, and both end in the view's onSuccess or onError.
        addSubscribe(mDataManager.addAnswer(access_token, question_id, content, file_params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<BaseResultBean> data) {
                mView.closeLoading();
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
                super.onError(e);
                mView.closeLoading();
                mView.onError(e.getLocalizedMessage());
            }
        }));
    }
}
