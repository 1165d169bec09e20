/*
 * Fetches a question's detail, pages through its answers, and adds or removes a collection entry
 * by id and type, each through DataManager with results sent to the attached view. All four calls
 * share one shape. Each composes RxUtil's scheduler helper, subscribes a CommonSubscriber
 * registered with addSubscribe, shows loading on start and closes it on reply or error. A reply
 * with a non-null body goes to that call's own view callback. Any other reply becomes an onError
 * message, with code 103 replaced by a fixed text. The calls are independent, and none of them
 * reads another's result.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.question.QuestionDetailContract;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class QuestionDetailPresenter extends RxPresenter<QuestionDetailContract.View> implements
        QuestionDetailContract.Presenter {
    /**
     * Set once by the injected constructor; all four request methods use it.
     */
    private DataManager mDataManager;

    @Inject
    public QuestionDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(QuestionDetailContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getQuestionDetail(String access_token, String id) {
        // The id and token are forwarded unchanged, and a non-null QuestionDetailBean body is
        // passed to onQuestionSuccess.
        addSubscribe(mDataManager.getQuestionDetail(access_token, id).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<QuestionDetailBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<QuestionDetailBean> data) {
                // Closing loading first means the spinner ends whichever branch follows.
                mView.closeLoading();
                if (data != null && data.getData() != null) {
                    mView.onQuestionSuccess(data.getData());
                } else {
                    // Code 103 is answered with a fixed message; other codes pass the server's msg
                    // through.
                    if (data.getErrcode() == 103) {
                        mView.onError("令牌过期，请重新登录");
                    } else {
                        mView.onError(data.getMsg());
                    }
                }
            }

            @Override
            protected void onStart() {
                // Shown at subscription start; onNext or onError below closes it.
                mView.showLoading();
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                // Base handling runs first, then loading is closed and the localized message
                // reaches the view.
                super.onError(e);
                mView.closeLoading();
                mView.onError(e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void getAnswerList(String access_token, String id, int num, int page) {
        // num and page go to DataManager unchanged; this method does no paging arithmetic of its
        // own. The whole page arrives at onAnswerSuccess.
        addSubscribe(mDataManager.getAnswerList(access_token, id, num, page).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<List<AnswerDetailBean>>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<List<AnswerDetailBean>> data) {
                mView.closeLoading();
                // Only null is rejected, so an empty answer list is still delivered as success
                // rather than treated as an error.
                if (data != null && data.getData() != null) {
                    mView.onAnswerSuccess(data.getData());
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

    @Override
    public void addCollection(String access_token, String id, String type) {
        // The id and type are forwarded as given, and a non-null body goes to onCollectionSuccess.
        addSubscribe(mDataManager.addCollection(access_token, id, type).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<BaseResultBean> data) {
                mView.closeLoading();
                if (data != null && data.getData() != null) {
                    mView.onCollectionSuccess(data.getData());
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

    @Override
    public void delCollection(String access_token, String id, String type) {
        // It takes the same parameters as addCollection, but success is sent to
        // onDelCollectionSuccess, which lets the view tell a removal from an addition.
        addSubscribe(mDataManager.delCollection(access_token, id, type).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView) {
            @Override
            public void onNext(BaseHttpResponse<BaseResultBean> data) {
                // Loading closes before the branch, as in every handler here.
                mView.closeLoading();
                if (data != null && data.getData() != null) {
                    mView.onDelCollectionSuccess(data.getData());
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
                // Failures from removal reach the view through the same onError as every other
                // call. Nothing in the message marks which request failed.
                super.onError(e);
                mView.closeLoading();
                mView.onError(e.getLocalizedMessage());
            }
        }));
    }
}
