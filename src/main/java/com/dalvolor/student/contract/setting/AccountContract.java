/*
 * Manages bound and third-party accounts: the presenter reads bind info, lists third-party
 * accounts, binds a third id and deletes one. The view has a success callback for each of these
 * calls.
 */
package com.dalvolor.student.contract.setting;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.ThirdAccountBean;
import com.dalvolor.student.model.bean.UserBundInfoBean;

import java.util.List;

public interface AccountContract {
    
    interface View extends BaseView {
        void onThirdAccountSuccess(List<ThirdAccountBean> accountBeans);
        
        void onAccountSuccess(UserBundInfoBean infoBean);
        
        void onBindSuccess(BaseResultBean response);
        
        void onUnBindSuccess(BaseResultBean response);
        
        /**
         * Unlike onError, this callback carries an int error code along with the message, so the
         * view can branch on the code when an unbind fails.
         */
        void onUnBindError(int errorCode, String msg);
        
        void onError(String msg);
    }
    
    /**
     * Every call takes the token first.
     */
    interface Presenter extends BasePresenter<View> {
        void getUserBundInfo(String token);
        
        void getUserThirdInfo(String token);
        
        void bindThirdId(String token, String appId, String openId, String type, String openNickname);
        
        void delThirdInfo(String token, String type, String userId);
    }
}
