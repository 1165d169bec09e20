/*
 * Wires QuestionAnswersActivity to its layout by looking up the indicator and view pager into the
 * activity's fields, and by giving the back button and tv_question click listeners that forward to
 * the activity's onClick. The one-argument constructor searches the whole window from its decor
 * view, so the activity's layout must already be set. unbind undoes this once, and a second call
 * throws IllegalStateException.
 */
package com.dalvolor.student.ui.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuestionAnswersActivity_ViewBinding implements Unbinder {
  private QuestionAnswersActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The same holds for tvQuestionView.
   */
  private View backbtnView;

  private View tvQuestionView;

  @UiThread
  public QuestionAnswersActivity_ViewBinding(QuestionAnswersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAnswersActivity_ViewBinding(final QuestionAnswersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that failure.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The back button and tv_question both call onClick, so that handler has to tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClick'");
    backbtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
    tvQuestionView = view;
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
    QuestionAnswersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeated unbind hits the check above instead of
    // touching released views.
    this.target = null;

    target.magicIndicator = null;
    target.mViewpager = null;

    backbtnView.setOnClickListener(null);
    backbtnView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
