package com.dalvolor.student.contract.question;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;

import java.util.List;

public interface QuestionDetailContract {
    
    /**
     * Adding and deleting a collection report on separate callbacks, and both carry a
     * BaseResultBean.
     */
    interface View extends BaseView {
        void onQuestionSuccess(QuestionDetailBean questionDetailBean);
        
        void onAnswerSuccess(List<AnswerDetailBean> answers);
        
        void onCollectionSuccess(BaseResultBean response);
        
        void onDelCollectionSuccess(BaseResultBean response);
        
        void onError(String msg);
    }
    
    /**
     * getAnswerList takes an int userId, while the other three calls take userId as a String.
     */
    interface Presenter extends BasePresenter<View> {
        void getQuestionDetail(String token, String userId);
        
        void getAnswerList(String token, String id, int userId, int type);
        
        void addCollection(String token, String id, String userId);
        
        void delCollection(String token, String id, String userId);
    }
}
