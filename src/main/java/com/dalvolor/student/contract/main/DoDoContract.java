/*
 * Requests a token from an app id, app key and client secret; the view receives it in showContent
 * and declares no error callback here.
 */
package com.dalvolor.student.contract.main;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.TokenBean;

public interface DoDoContract {
    
    interface View extends BaseView {
        void showContent(TokenBean token);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getToken(String appId, String appKey, String clientSecret);
    }
}
