/*
 * Binds the add-question screen onto an AddQuestionActivity: the header, the title and text
 * inputs, a RecyclerView, and the tag, grade and subject labels. Clicks on the grade, subject and
 * tag rows go to the activity's onClick. With no explicit source, views are looked up from the
 * window's decor view, so the content view must be set first. The three clicked rows are stored so
 * unbind can remove their listeners. unbind also nulls every bound field and throws on a second
 * call.
 */
package com.dalvolor.student.ui.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.WordCountEditText;

public class AddQuestionActivity_ViewBinding implements Unbinder {
  private AddQuestionActivity target;

  private View lytGradeView;

  private View lytSubjectView;

  private View lytTagView;

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // Delegates to the two-argument constructor, with the decor view as the root for every lookup
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    // The view with this id must be a WordCountEditText; any other type fails the cast check with
    // this field named in the message.
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEdText'", WordCountEditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEdTitle'", EditText.class);
    // The row layouts are not stored on the activity; only their clicks are bound, and each row is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.lyt_grade, "method 'onClick'");
    lytGradeView = view;
    // Each listener is debounced, so a rapid double tap on a row does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_subject, "method 'onClick'");
    lytSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tag, "method 'onClick'");
    lytTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before any field or listener is touched.
    this.target = null;

    target.mHeaderLayout = null;
    target.mEdText = null;
    target.mRvList = null;
    target.mTvTag = null;
    target.mTvGrade = null;
    target.mTvSubject = null;
    target.mEdTitle = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold
    // callbacks into the activity.
    lytGradeView.setOnClickListener(null);
    lytGradeView = null;
    lytSubjectView.setOnClickListener(null);
    lytSubjectView = null;
    lytTagView.setOnClickListener(null);
    lytTagView = null;
  }
}
