/*
 * Submits feedback: the presenter sends a token and free text, and the view gets the generic
 * BaseResultBean or an error string.
 */
package com.dalvolor.student.contract.common;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.BaseResultBean;

public interface FeedBackContract {
    
    interface View extends BaseView {
        void onSuccess(BaseResultBean result);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void addFeedBack(String token, String text);
    }
}
