/*
 * Reads and changes the user's linked accounts through DataManager and reports the results to the
 * attached AccountContract.View. It fetches binding info and the list of third-party accounts, and
 * it binds or unbinds a third-party id. Each method passes its arguments through unchanged,
 * applies RxUtil.rxSchedulerHelper, and subscribes a CommonSubscriber. That subscriber shows
 * loading at start, hides it on a response or an error, and routes a non-null payload to a
 * method-specific success callback or an error text to onError. The subscriber returned by
 * subscribeWith goes to addSubscribe from RxPresenter.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.setting.AccountContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.ThirdAccountBean;
import com.dalvolor.student.model.bean.UserBundInfoBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import java.util.List;

import javax.inject.Inject;

public class AccountPresenter extends RxPresenter<AccountContract.View> implements AccountContract.Presenter{

    /**
     * Set once in the constructor and shared by all four request methods.
     */
    private DataManager mDataManager;

    @Inject
    public AccountPresenter(DataManager dataManager) {

        this.mDataManager = dataManager;
    }

    /**
     * Only delegates to RxPresenter. The callbacks of each request read mView, so this is the view
     * that receives loading and result calls.
     */
    @Override
    public void attachView(AccountContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getUserBundInfo(String access_token) {
        // Only the token is sent. The single UserBundInfoBean result goes to onAccountSuccess.
        addSubscribe(mDataManager.getUserBundInfo(access_token)
                .compose(RxUtil.<BaseHttpResponse<UserBundInfoBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<UserBundInfoBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<UserBundInfoBean> data) {
                        // Loading is closed before the branch. For example, a response with null
                        // data and errcode 103 shows the token-expired text, and one with null
                        // data, errcode 2 and msg "fail" shows "fail".
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            mView.onAccountSuccess(data.getData());
                        }else{
                            // Errcode 103 shows the fixed token-expired message. Every other code
                            // shows the server's msg unchanged.
                            if(data.getErrcode() == 103){
                                mView.onError("令牌过期，请重新登录");
                            }else{
                                mView.onError(data.getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onStart() {
                        // Loading is shown before super.onStart(), so it is visible for the whole
                        // request.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before loading is hidden and the exception's
                        // localized message is passed on. That message is null when the exception
                        // carries none.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void getUserThirdInfo(String access_token) {
        // Returns the list of third-party accounts for the token. Its handling mirrors
        // getUserBundInfo.
        addSubscribe(mDataManager.getUserThirdInfo(access_token)
                .compose(RxUtil.<BaseHttpResponse<List<ThirdAccountBean>>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<List<ThirdAccountBean>>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<List<ThirdAccountBean>> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // An empty list is still non-null, so it reaches onThirdAccountSuccess
                            // instead of being treated as an error.
                            mView.onThirdAccountSuccess(data.getData());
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
    public void delThirdInfo(String access_token, String type, String user_id) {

        // type and user_id are forwarded unchanged. A successful unbind goes to onUnBindSuccess, and
        // failures are handled as in getUserBundInfo.
        addSubscribe(mDataManager.delThirdInfo(access_token, type, user_id)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // Success goes only to onUnBindSuccess. The view decides whether to
                            // refresh the account list afterwards.
                            mView.onUnBindSuccess(data.getData());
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
    public void bindThirdId(String access_token, String app_id, String open_id, String type, String open_nickname){
        // All five values are forwarded in this order. None of them is checked or changed here.
        addSubscribe(mDataManager.bindThirdId(access_token, app_id, open_id, type, open_nickname)
                .compose(RxUtil.<BaseHttpResponse<BaseResultBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<BaseResultBean>>(mView){

                    @Override
                    public void onNext(BaseHttpResponse<BaseResultBean> data) {
                        mView.closeLoading();
                        if(data != null && data.getData() != null){
                            // A non-null result goes to onBindSuccess. Other responses take the
                            // same errcode 103 or msg path as the other requests.
                            mView.onBindSuccess(data.getData());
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
                        // Loading starts before super.onStart(). It is closed by onNext or
                        // onError.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After super.onError, loading is hidden and the exception's localized
                        // message is shown.
                        super.onError(e);
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
