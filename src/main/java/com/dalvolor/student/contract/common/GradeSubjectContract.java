/*
 * Loads grades and subjects through two separate presenter calls, each with its own list callback
 * on the view. Both share one onError, which carries only a message and nothing marking which
 * request failed.
 */
package com.dalvolor.student.contract.common;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.GradeBean;
import com.dalvolor.student.model.bean.SubjectBean;

import java.util.List;

public interface GradeSubjectContract {
    
    interface View extends BaseView {
        void onGradeSuccess(List<GradeBean> grades);
        
        void onSubjectSuccess(List<SubjectBean> subjects);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getGradeList(String token, String userId);
        
        void getSubjectList(String token, String xd);
    }
}
