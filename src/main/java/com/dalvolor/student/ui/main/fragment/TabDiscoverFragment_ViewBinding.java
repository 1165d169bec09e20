/*
 * Binds a TabDiscoverFragment's header view and sends clicks on the question-and-answer layout and
 * the homework layout to the fragment's single onClick, which must tell them apart by view. Both
 * clicked views are kept so that unbind can take their listeners off. unbind also clears the
 * header field and throws if called a second time. Unlike the activity bindings, a source view
 * must always be passed in.
 */
package com.dalvolor.student.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class TabDiscoverFragment_ViewBinding implements Unbinder {
  private TabDiscoverFragment target;

  private View lytQuestionAndAnswerView;

  private View lytHomeworkView;

  @UiThread
  public TabDiscoverFragment_ViewBinding(final TabDiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    // Found only for its click, so no field on the fragment receives this view.
    view = Utils.findRequiredView(source, R.id.lyt_question_and_answer, "method 'onClick'");
    lytQuestionAndAnswerView = view;
    // A debouncing listener is used so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_homework, "method 'onClick'");
    lytHomeworkView = view;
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
    TabDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The header field is cleared first; the listeners are then removed from the views kept by
    // this binding.
    target.mHeaderLayout = null;

    lytQuestionAndAnswerView.setOnClickListener(null);
    lytQuestionAndAnswerView = null;
    lytHomeworkView.setOnClickListener(null);
    lytHomeworkView = null;
  }
}
