/*
 * Binds SettingActivity's nine view fields and six click targets by id, and undoes all of it in
 * unbind. The constructor looks up each view under the source root. It wires every clickable row
 * to the activity's single onClick, which dispatches on the view id, so a new row needs both a
 * binding here and a case there. The six rows are also kept in fields so unbind can remove their
 * listeners. unbind may run only once; it clears the target's fields and detaches every listener.
 */
package com.dalvolor.student.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These row views hold click listeners and are stored only so unbind can detach them.
   */
  private View lytAccountView;

  private View lytCleanRubbishView;

  private View lytVersionView;

  private View lytFeedbackView;

  private View lytAboutView;

  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row before that row is saved to its own field.
    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field
    // from the quoted text.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvGoComplete = Utils.findRequiredViewAsType(source, R.id.iv_go_complete, "field 'mIvGoComplete'", ImageView.class);
    target.mTvGoComplete = Utils.findRequiredViewAsType(source, R.id.tv_go_complete, "field 'mTvGoComplete'", TextView.class);
    target.mTvRubbish = Utils.findRequiredViewAsType(source, R.id.tv_rubbish, "field 'mTvRubbish'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvHaveNew = Utils.findRequiredViewAsType(source, R.id.iv_have_new, "field 'mIvHaveNew'", ImageView.class);
    target.mTvIsNew = Utils.findRequiredViewAsType(source, R.id.tv_is_new, "field 'mTvIsNew'", TextView.class);
    // findRequiredView only checks presence. The quoted text names the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.lyt_account, "method 'onClick'");
    lytAccountView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled on the main thread. That rule is shared by all such listeners, so
    // quick taps on two rows open at most one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view itself, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // The cache row uses the same pattern; its id must match the lyt_clean_rubbish case in
    // onClick.
    view = Utils.findRequiredView(source, R.id.lyt_clean_rubbish, "method 'onClick'");
    lytCleanRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version row; its handler reads preferences assigned in initEventAndData.
    view = Utils.findRequiredView(source, R.id.lyt_version, "method 'onClick'");
    lytVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_feedback, "method 'onClick'");
    lytFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_about, "method 'onClick'");
    lytAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout row, whose handler finishes the activity.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the activity
    // once unbind has run.
    this.target = null;

    target.mHeaderLayout = null;
    target.mIvSave = null;
    target.mTvSave = null;
    target.mIvGoComplete = null;
    target.mTvGoComplete = null;
    target.mTvRubbish = null;
    target.mTvVersion = null;
    target.mIvHaveNew = null;
    target.mTvIsNew = null;

    // Removing each listener stops clicks on these views from reaching the activity after
    // unbinding.
    lytAccountView.setOnClickListener(null);
    lytAccountView = null;
    lytCleanRubbishView.setOnClickListener(null);
    lytCleanRubbishView = null;
    lytVersionView.setOnClickListener(null);
    lytVersionView = null;
    lytFeedbackView.setOnClickListener(null);
    lytFeedbackView = null;
    lytAboutView.setOnClickListener(null);
    lytAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
