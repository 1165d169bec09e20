/*
 * Loads a homework's detail and a page of its comments through two presenter calls, each answered
 * on the view by an onSuccess overload or by onError.
 */
package com.dalvolor.student.contract.homework;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.model.bean.HomeWorkDetailBean;

import java.util.List;

public interface HomeWorkDetailContract {
    
    interface View extends BaseView {
        void onSuccess(HomeWorkDetailBean bean);
        
        /**
         * This overload differs from the bean overload only by parameter type, so a bare null
         * argument would not compile, being ambiguous between the two.
         */
        void onSuccess(List<CommentBean> comments);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getHomeWorkDetail(String token, String id);
        
        void getCommentList(String token, String typeId, int num, int page);
    }
}
