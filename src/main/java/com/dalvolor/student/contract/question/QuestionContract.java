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
     * userId is an int here, unlike the String ids elsewhere. Each call pages by an int page
     * number and reports a list.
     */
    interface Presenter extends BasePresenter<View> {
        void getMyQuestion(String token, int userId, int page);
        
        void getAllQuestion(String token, int userId, int page);
        
        void getMyAnswer(String token, int userId, int page);
    }
}
