/*
 * Fetches a user's contacts for the contacts screen. getContacts asks the injected DataManager for
 * the request stream, applies the shared RxUtil transformer, and subscribes a CommonSubscriber
 * whose callbacks drive the attached view through loading, success and error. Every callback uses
 * mView, which comes from RxPresenter, so attachView must run before getContacts. The subscription
 * is handed to addSubscribe.
 */
package com.dalvolor.student.presenter.contacts;

import com.dalvolor.student.base.RxPresenter;
import com.dalvolor.student.contract.contacts.UserContactsContract;
import com.dalvolor.student.model.bean.UserContactBean;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.util.RxUtil;
import com.dalvolor.student.widget.CommonSubscriber;

import javax.inject.Inject;

public class UserContactsPresenter extends RxPresenter<UserContactsContract.View> implements UserContactsContract.Presenter {
    /**
     * Source of the contacts request, set once by the injected constructor and reused for every
     * call.
     */
    private DataManager mDataManager;

    @Inject
    public UserContactsPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(UserContactsContract.View view) {
        super.attachView(view);
    }

    @Override
    public void getContacts(String access_token, String user_id) {
        addSubscribe(mDataManager.getContacts(access_token, user_id)
                .compose(RxUtil.<BaseHttpResponse<UserContactBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseHttpResponse<UserContactBean>>(mView) {
                    @Override
                    public void onNext(BaseHttpResponse<UserContactBean> data) {
                        mView.closeLoading();
                        // A response with non-null data goes to onSuccess. Otherwise errcode 103
                        // yields the fixed token-expired message, and any other code forwards the
                        // server's msg text.
                        if(data != null && data.getData() !=null) {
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
                        // The loading indicator is shown before the superclass start logic runs,
                        // and both onNext and onError close it again.
                        mView.showLoading();
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoading();
                        mView.onError(e.getLocalizedMessage());
                    }
                }));
    }
}
