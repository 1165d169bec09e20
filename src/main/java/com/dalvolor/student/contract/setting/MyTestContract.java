/*
 * Fetches a user's tests by token and user id, delivering them to the view as one list of
 * MyTestBean or as an error message.
 */
package com.dalvolor.student.contract.setting;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.MyTestBean;

import java.util.List;

public interface MyTestContract {
    
    interface View extends BaseView {
        void onSuccess(List<MyTestBean> tests);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getMyTest(String token, String userId);
    }
}
