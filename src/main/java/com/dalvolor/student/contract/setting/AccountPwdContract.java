package com.dalvolor.student.contract.setting;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.BaseResultBean;

public interface AccountPwdContract {
    
    interface View extends BaseView {
        void onSuccess(BaseResultBean response);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        /**
         * All four arguments are Strings in a fixed order. The old and new passwords and the user
         * id can be swapped without any compile error.
         */
        void resetPwd(String token, String oldPwd, String newPwd, String userId);
    }
}
