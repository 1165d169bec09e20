/*
 * Backs a question detail view: the presenter fetches the question and a page of its answers, and
 * adds or removes a collection entry. The view has a separate success callback for each of these
 * four kinds of result.
 */
package com.dalvolor.student.contract.question;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;

import java.util.List;

public interface QuestionDetailContract {
    
    interface View extends BaseView {
        void onQuestionSuccess(QuestionDetailBean questionDetailBean);
        
        void onAnswerSuccess(List<AnswerDetailBean> answers);
        
        void onCollectionSuccess(BaseResultBean response);
        
        void onDelCollectionSuccess(BaseResultBean response);
        
        void onError(String msg);
    }
    
    /**
     * getAnswerList pages by an int num and page, while the other three calls take only Strings.
     */
    interface Presenter extends BasePresenter<View> {
        void getQuestionDetail(String token, String id);
        
        void getAnswerList(String token, String id, int num, int page);
        
        /**
         * addCollection and delCollection take the same three Strings, token, id and type, so only
         * the method name decides whether the entry is added or removed.
         */
        void addCollection(String token, String id, String type);
        
        void delCollection(String token, String id, String type);
    }
}
