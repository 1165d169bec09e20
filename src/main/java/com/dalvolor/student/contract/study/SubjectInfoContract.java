/*
 * Defines the subject-info Presenter and View pair: each Presenter request takes a token plus
 * subject codes, and its results return through the View's typed list callbacks or onError.
 */
package com.dalvolor.student.contract.study;

import com.dalvolor.student.base.BasePresenter;
import com.dalvolor.student.base.BaseView;
import com.dalvolor.student.model.bean.StageBean;
import com.dalvolor.student.model.bean.VersionBean;
import com.dalvolor.student.model.bean.VolumeBean;

import java.util.List;

public interface SubjectInfoContract {

    interface Presenter extends BasePresenter<View> {

        public void getSubjectStageGradeList(String token, String subjectCode, String userId);

        public void changeSubjectVersion(String token, String stageCode, String subjectCode);

        public void getSubjectStageGradeListByVersion(String token, String stageCode, String subjectCode, String versionCode);

    }

    /**
     * Receives the outcomes of Presenter requests, with onError carrying the failure message as a
     * String.
     */
    interface View extends BaseView {
        public void onVersionSuccess(List<VersionBean> list);

        public void onVolumeSuccess(List<VolumeBean> list);

        public void onStageSuccess(List<StageBean> list);

        public void onError(String error);
    }

}
