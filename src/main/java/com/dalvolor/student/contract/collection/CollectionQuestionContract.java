package com.dalvolor.student.contract.collection;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.QuestionDetailBean;

import java.util.List;

/**
 * Loads collected questions a page at a time. num and page are both ints, and each page
 * arrives as one list.
 */
public interface CollectionQuestionContract {
    
    interface View extends BaseView {
        void onQuestionSuccess(List<QuestionDetailBean> questions);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getCollectionQuestion(String token, int num, int page);
    }
}
