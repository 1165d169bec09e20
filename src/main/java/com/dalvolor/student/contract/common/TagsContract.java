package com.dalvolor.student.contract.common;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;

import java.util.List;

public interface TagsContract {
    
    interface View extends BaseView {
        void onSuccess(List<String> labels);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        /**
         * num is an int while content is a String. The labels come back as plain
         * strings.
         */
        void getLabelList(String token, String content, int num);
    }
}
