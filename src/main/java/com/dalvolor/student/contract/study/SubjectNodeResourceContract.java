package com.dalvolor.student.contract.study;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.NodeResourceBean;
import com.dalvolor.student.model.bean.SubjectNodeBean;

import java.util.List;

/**
 * Nodes are requested by stage, grade, subject and version. Resources are requested by node id,
 * and each result arrives through its own View callback.
 */
public interface SubjectNodeResourceContract {
    interface Presenter extends BasePresenter<View> {

        public void getSubjectNodeList(String token, String stageCode, String gradeCode, String subjectCode, String versionCode);

        public void getNodeResourceList(String token, String nodeId);

    }

    interface View extends BaseView {
        public void onNodeSuccess(List<SubjectNodeBean> list);

        public void onResourceSuccess(List<NodeResourceBean> list);

        public void onError(String error);
    }
}
