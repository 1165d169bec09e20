/*
 * Fetches a list of label strings that match some content and hands them to the attached view.
 * getLabelList builds the request through DataManager, applies RxUtil.rxSchedulerHelper, and
 * registers the subscriber with addSubscribe. The subscriber shows loading on start and closes it
 * when a response or failure arrives, then reports labels or an error. mView must be attached
 * first, since the subscriber is built with it and each callback uses it.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.common.TagsContract;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class TagsPresenter extends RxPresenter<TagsContract.View>
        implements TagsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public TagsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(TagsContract.View view) {
        super.attachView(view);
    }

    //获取标签集合
    @Override
    public void getLabelList(String access_token,String content, int num) {
        // content and num are passed straight through; no empty-text or count check is made here.
        addSubscribe(mDataManager.getLabelList(access_token,content,num)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<String>>>(mView){
                    @Override
                    public void onNext(BaseHttpResponse<List<String>> data) {
                        mView.closeLoading();
                        // An empty label list still counts as success and reaches onSuccess; only
                        // null data goes to the error branch, where errcode 103 gets the fixed
                        // log-in-again message.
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

                    @Override
                    public void onError(Throwable e) {
                        // Failure stops here without calling the base handler. Loading closes and
                        // the localized message, which may be null, goes to the view.
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                })
        );
    }

}
