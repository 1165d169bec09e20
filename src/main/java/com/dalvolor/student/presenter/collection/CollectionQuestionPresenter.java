/*
 * Loads the user's collected questions one page at a time and hands them to the attached view.
 * getCollectionQuestion asks DataManager for the request and applies RxUtil.rxSchedulerHelper to
 * it. It then registers the subscriber with addSubscribe. The subscriber turns the view's loading
 * indicator on in onStart and off in onNext or onError. mView is read when the subscriber is built
 * and again in every callback, so a view must be attached before the request is made.
 */
package com.dalvolor.student.presenter.collection;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.collection.CollectionQuestionContract;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class CollectionQuestionPresenter extends RxPresenter<CollectionQuestionContract.View>
        implements CollectionQuestionContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public CollectionQuestionPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(CollectionQuestionContract.View view) {
        super.attachView(view);
    }

    //获取收藏的题目
    @Override
    public void getCollectionQuestion(String access_token, int num, int page) {
        // The token, page size (num) and page number are passed on unchanged, and the list comes
        // back inside a BaseHttpResponse wrapper.
        addSubscribe(mDataManager.getCollectionQuestion(access_token, num,page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<QuestionDetailBean>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<QuestionDetailBean>> data) {
                        // Loading is closed before branching, so it ends whether the response is
                        // reported as success or error.
                        mView.closeLoading();
                        // Only a response with non-null data counts as success. Otherwise errcode
                        // 103 is shown as a fixed token-expired, log-in-again message, and any
                        // other code shows the server's msg.
                        if(data !=null && data.getData() !=null){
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
                        // The indicator is shown before the base onStart runs.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then loading closes. The exception's
                        // localized message can be null when the exception carries no message.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }

}
