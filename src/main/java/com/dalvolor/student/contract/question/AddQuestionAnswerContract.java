/*
 * Posts a question or an answer to a qid, each with a map of OkHttp RequestBody parts, and both
 * report through the same onSuccess and onError.
 */
package com.dalvolor.student.contract.question;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.BaseResultBean;

import java.util.Map;

import okhttp3.RequestBody;

public interface AddQuestionAnswerContract {
    
    interface View extends BaseView {
        void onSuccess(BaseResultBean response);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        /**
         * Seven String arguments come before the map, so swapping two of them would still compile.
         */
        void addQuestion(String token, String subjectCode, String xd, String gradeCode, String title, String content,
                String tags, Map<String, RequestBody> params);
        
        void addAnswer(String token, String qid, String answerDesc,
                Map<String, RequestBody> params);
    }
}
