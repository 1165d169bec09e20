package com.dalvolor.student.contract.question;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;

public interface AnswerDetailContract {
    
    interface View extends BaseView {
        void onAgreeSuccess(BaseResultBean response);
        
        void onAgainstSuccess(BaseResultBean response);
        
        void onUnAgreeSuccess(BaseResultBean response);
        
        void onUnAgainstSuccess(BaseResultBean response);
        
        void onError(String msg);
        
        void onAnswerSuccess(AnswerDetailBean detailBean);
    }
    
    /**
     * voteForAnswer selects its kind by a String action. The view has a separate success callback
     * for agree, against and each of their reversals.
     */
    interface Presenter extends BasePresenter<View> {
        void voteForAnswer(String token, String action, String id);
        
        void getAnswerDetail(String token, String id);
    }
}
