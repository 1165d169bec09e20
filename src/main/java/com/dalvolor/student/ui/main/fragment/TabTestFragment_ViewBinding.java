/*
 * Connects a TabTestFragment's view fields to the children of a root view, and detaches them
 * again. The constructor looks up each id under source with Butter Knife's findRequiredViewAsType,
 * which throws at once when a view is absent or of another type. unbind drops the binder's
 * reference to the fragment and nulls every field the constructor set, and it may run only once
 * per binding.
 */
package com.dalvolor.student.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.youth.banner.Banner;

public class TabTestFragment_ViewBinding implements Unbinder {
  private TabTestFragment target;

  @UiThread
  public TabTestFragment_ViewBinding(TabTestFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error Butter Knife raises when this id is missing
    // or has the wrong type.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'mTvTime'", TextView.class);
    target.mRvcList = Utils.findRequiredViewAsType(source, R.id.rvc_list, "field 'mRvcList'", RecyclerView.class);
    target.mRgpBtn = Utils.findRequiredViewAsType(source, R.id.rgp_type, "field 'mRgpBtn'", RadioGroup.class);
    target.mRgbBtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn_type1, "field 'mRgbBtn1'", RadioButton.class);
    target.mRgbBtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn_type2, "field 'mRgbBtn2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTestFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first means it no longer holds the fragment, even if the
    // binder object itself is kept.
    this.target = null;

    target.mHeaderLayout = null;
    target.mBanner = null;
    target.mTvStatus = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mRvcList = null;
    target.mRgpBtn = null;
    target.mRgbBtn1 = null;
    target.mRgbBtn2 = null;
  }
}
