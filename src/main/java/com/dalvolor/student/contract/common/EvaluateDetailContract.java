/*
 * Pairs a presenter that fetches one course evaluation by token and id with a view that receives
 * either the evaluation bean or an error message.
 */
package com.dalvolor.student.contract.common;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.CourseEvaluateBean;

public interface EvaluateDetailContract {
    
    interface View extends BaseView {
        void onSuccess(CourseEvaluateBean evaluate);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getCourseEvaluateDetail(String token, String id);
    }
}
