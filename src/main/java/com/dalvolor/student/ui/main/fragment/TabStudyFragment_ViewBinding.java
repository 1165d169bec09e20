/*
 * Binds the five view fields of TabStudyFragment to views of the inflated layout by id, and clears
 * them again on unbind. Binding throws if a required id is missing or has the wrong type, and the
 * description strings name the field in that error.
 */
package com.dalvolor.student.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.youth.banner.Banner;

public class TabStudyFragment_ViewBinding implements Unbinder {
  private TabStudyFragment target;

  @UiThread
  public TabStudyFragment_ViewBinding(TabStudyFragment target, View source) {
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mSubjectRcyView = Utils.findRequiredViewAsType(source, R.id.rvc_subject_list, "field 'mSubjectRcyView'", RecyclerView.class);
    target.mDocRcyView = Utils.findRequiredViewAsType(source, R.id.rvc_doc_list, "field 'mDocRcyView'", RecyclerView.class);
    target.mVideoRcyView = Utils.findRequiredViewAsType(source, R.id.rvc_video_list, "field 'mVideoRcyView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabStudyFragment target = this.target;
    // A second unbind call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views of a layout that may
    // be destroyed.
    target.mHeaderLayout = null;
    target.mBanner = null;
    target.mSubjectRcyView = null;
    target.mDocRcyView = null;
    target.mVideoRcyView = null;
  }
}
