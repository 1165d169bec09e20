/*
 * Connects an AddAnswerActivity's header, photo list and word-count editor fields to views by id,
 * and nulls them in unbind. Each lookup goes through Butter Knife's findRequiredViewAsType, which
 * throws when a view is missing or has another type. unbind clears the binder's reference to the
 * activity and may run only once.
 */
package com.dalvolor.student.ui.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.WordCountEditText;

public class AddAnswerActivity_ViewBinding implements Unbinder {
  private AddAnswerActivity target;

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target, View source) {
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEditText'", WordCountEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnswerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mRvList = null;
    target.mEditText = null;
  }
}
