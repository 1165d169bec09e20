/*
 * Supplies two lists: exam info for a user, and subject knowledge for a user and subject code.
 * Each list has its own success callback, while failures of either request reach the single
 * onError, which carries only a message.
 */
package com.dalvolor.student.contract.main;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.ExamInfoBean;
import com.dalvolor.student.model.bean.SubjectKnowledgeBean;

import java.util.List;

public interface MainTestContract {
    
    interface View extends BaseView {
        void onExamSuccess(List<ExamInfoBean> examInfoBeans);
        
        void onKnowLedgeSuccess(List<SubjectKnowledgeBean> subjectKnowledgeBeans);
        
        
        void onError(String errorMsg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getSubjectKnowledge(String token, String userId, String subjectCode);
        
        void getExamineInfo(String token, String userId);
    }
}
