/*
 * Loads the main study data and one resource's detail through two presenter calls. The view
 * answers through two onSuccess overloads that differ only by parameter type, MainStudyResponse
 * versus MainResourceBean, and one shared onError.
 */
package com.dalvolor.student.contract.main;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.model.response.MainStudyResponse;

public interface MainStudyContract {
    
    interface View extends BaseView {
        void onSuccess(MainResourceBean mainResourceBean);
        
        void onSuccess(MainStudyResponse response);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getMainStudyData(String token, String userId);
        
        void getResourceDetail(String token, String resourceId);
    }
}
