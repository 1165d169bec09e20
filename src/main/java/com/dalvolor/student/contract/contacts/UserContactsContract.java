/*
 * Fetches a user's contacts: the presenter takes a token and a uid, and the view receives a single
 * UserContactBean rather than a list, or an error message.
 */
package com.dalvolor.student.contract.contacts;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.UserContactBean;

public interface UserContactsContract {
    
    interface View extends BaseView {
        void onSuccess(UserContactBean contacts);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getContacts(String token, String uid);
    }
}
