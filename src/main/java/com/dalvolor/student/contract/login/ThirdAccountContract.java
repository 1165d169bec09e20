/*
 * Binds a third-party open id to an existing account: the presenter sends the open id, bind type,
 * nickname and account credentials, and the view gets a UserBean or an error.
 */
package com.dalvolor.student.contract.login;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.UserBean;

public interface ThirdAccountContract {
    
    interface View extends BaseView {
        void onSuccess(UserBean response);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void bindOpenId2Account(String openId, String bindType, String openNickname, String userName, String password);
    }
}
