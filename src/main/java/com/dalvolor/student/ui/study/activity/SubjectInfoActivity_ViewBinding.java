/*
 * Butter Knife binding for SubjectInfoActivity. The constructor looks up the header and the list
 * by id in the given root view, which defaults to the window's decor view, and assigns them to the
 * activity's fields. unbind clears those fields and drops the activity reference.
 */
package com.dalvolor.student.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class SubjectInfoActivity_ViewBinding implements Unbinder {
  private SubjectInfoActivity target;

  @UiThread
  public SubjectInfoActivity_ViewBinding(SubjectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectInfoActivity_ViewBinding(SubjectInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view has the wrong
    // type, so the layout must contain both views.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mRvcList = Utils.findRequiredViewAsType(source, R.id.rvc_list, "field 'mRvcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectInfoActivity target = this.target;
    // A second unbind throws; the target is cleared before the fields so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mRvcList = null;
  }
}
