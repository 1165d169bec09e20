package com.dalvolor.student.contract.homework;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.HomeWorkBean;

import java.util.List;

public interface HomeWorkContract {
    
    interface View extends BaseView {
        void onSuccess(List<HomeWorkBean> homeWorks);
        
        void onError(String msg);
    }
    
    interface Presenter extends BasePresenter<View> {
        /**
         * start and count are ints. Each call's results arrive as one list in onSuccess.
         */
        void getHomeWorkList(String token, int start, int count);
    }
}
