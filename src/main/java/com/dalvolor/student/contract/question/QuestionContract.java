/*
 * Lists questions and answers page by page: the presenter has three calls, and the view has one
 * list callback for questions and one for answers.
 */
package com.dalvolor.student.contract.question;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.model.bean.QuestionBean;

import java.util.List;

public interface QuestionContract {
    
    interface View extends BaseView {
        
        void onQuestionSuccess(List<QuestionBean> questions);
        
        void onAnswerSuccess(List<AnswerBean> answers);
        
        void onError(String msg);
    }
    
    /**
     * Each call pages by an int offset and limit and reports a list.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Only one view callback takes a list of QuestionBean, so results of this call and of
         * getAllQuestion cannot be told apart by which callback receives them.
         */
        void getMyQuestion(String token, int offset, int limit);
        
        void getAllQuestion(String token, int offset, int limit);
        
        void getMyAnswer(String token, int offset, int limit);
    }
}
