/*
 * Fetches user info by token and user id, while the view's success callback takes a List of
 * UserBean rather than a single bean.
 */
package com.dalvolor.student.contract.main;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.UserBean;

import java.util.List;

public interface MainContract {
    
    interface View extends BaseView {
        void onSuccess(List<UserBean> users);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getUserInfo(String token, String userId);
    }
}
