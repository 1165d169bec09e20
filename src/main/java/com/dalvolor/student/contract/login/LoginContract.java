package com.dalvolor.student.contract.login;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.UserBean;

public interface LoginContract {
    
    interface View extends BaseView {
        void onSuccess(UserBean response);
        
        void onError(String msg);
        
        void onUnBindError(int code, String msg);
    }
    
    /**
     * The three login overloads differ only in argument count. A two-string call is a login by
     * third-party open id.
     */
    interface Presenter extends BasePresenter<View> {
        void login(String openId, String type);
        
        void login(String token);
        
        void login(String deviceId, String username, String password);
    }
}
