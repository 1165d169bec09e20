/*
 * Butter Knife binding that finds the header and the RecyclerView by id under a root view and
 * stores them in the activity's fields. With only the activity given, the window's decor view is
 * used as the root. unbind sets both fields and the stored target to null, and a second call
 * throws IllegalStateException.
 */
package com.dalvolor.student.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class ChooseGradeSubjectActivity_ViewBinding implements Unbinder {
  private ChooseGradeSubjectActivity target;

  @UiThread
  public ChooseGradeSubjectActivity_ViewBinding(ChooseGradeSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGradeSubjectActivity_ViewBinding(ChooseGradeSubjectActivity target, View source) {
    this.target = target;

    // Required lookups: Butter Knife throws if either id is missing from the layout or has another
    // view type, naming the field in the message.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGradeSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mHeaderLayout = null;
    target.mRvList = null;
  }
}
