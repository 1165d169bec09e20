/*
 * Loads one homework assignment and its comment list for the detail screen. Both request methods
 * take the same path: build a stream through the injected DataManager, apply the shared RxUtil
 * transformer, and subscribe a CommonSubscriber. That subscriber shows loading on start, closes it
 * on a result or a failure, and passes the data or an error message to the attached view. Both
 * requests report through the same mView, which receives either the detail bean or the comment
 * list in onSuccess and any failure in onError.
 */
package com.dalvolor.student.presenter.homework;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.homework.HomeWorkDetailContract;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.model.bean.HomeWorkDetailBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

/**
 * 作业详情界面
 */
public class HomeWorkDetailPresenter extends RxPresenter<HomeWorkDetailContract.View> implements HomeWorkDetailContract.Presenter {
    /**
     * Injected once; both request methods start from it.
     */
    private DataManager mDataManager;

    @Inject
    public HomeWorkDetailPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(HomeWorkDetailContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getHomeWorkDetail(String access_token, String id) {
        addSubscribe(mDataManager.getHomeWorkDetail(access_token, id)
                .compose(RxUtil.<BaseHttpResponse<HomeWorkDetailBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<HomeWorkDetailBean>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<HomeWorkDetailBean> data) {
                        mView.closeLoading();
                        // Data present means success. Otherwise errcode 103 maps to the fixed
                        // token-expired message, and any other code forwards the server's msg
                        // text.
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
                        // Superclass handling runs first. Then the loading indicator is closed and
                        // the localized message is passed to the view.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void getCommentList(String access_token, String type_id, int num, int page) {
        // Comment queries take a type name alongside type_id, and this method always asks for the
        // assignment type.
        String type = "assignment";
        addSubscribe(mDataManager.getCommentList(access_token, type, type_id, num, page)
                .compose(RxUtil.<BaseHttpResponse<List<CommentBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<CommentBean>>>(mView) {

                    @Override
                    public void onNext(BaseHttpResponse<List<CommentBean>> data) {
                        mView.closeLoading();
                        // Because the payload is an array, success is any non-null list. An empty
                        // list still goes to onSuccess, not to onError.
                        if (data != null && data.getData() != null) {
                            //注意：api返回的数据格式是[],而不是{}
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
