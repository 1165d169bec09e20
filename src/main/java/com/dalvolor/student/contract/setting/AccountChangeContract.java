/*
 * Changes the mobile with a code, binds an email and requests a mobile yzm; the view has one
 * success callback per call and a shared onError.
 */
package com.dalvolor.student.contract.setting;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.BaseResultBean;

public interface AccountChangeContract {
    
    interface View extends BaseView {
        void onMobileSuccess(BaseResultBean response);
        
        void onEmialSuccess(BaseResultBean response);
        
        void onYzmSuccess(BaseResultBean response);
        
        void onError(String error);
    }
    
    interface Presenter extends BasePresenter<View> {
        /**
         * Nothing in this signature ties the code to an earlier getMobileYzm call.
         */
        void changeMobile(String token, String mobile, String code);
        
        void bindEmail(String token, String email);
        
        void getMobileYzm(String token, String mobile);
    }
}
