/*
 * Binds the change password screen: three password inputs, a visibility checkbox and the header
 * become activity fields. A submit button is wired to the activity's onClick without a field of
 * its own. The activity constructor uses the window's decor view as root. unbind clears everything
 * and throws on a second call.
 */
package com.dalvolor.student.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View btnSubmitView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'mEtRepeatPassword'", EditText.class);
    // Only the checkbox view is bound here; nothing in this class reacts to its checked state.
    target.mCbIsVisibility = Utils.findRequiredViewAsType(source, R.id.cb_is_visibility, "field 'mCbIsVisibility'", CheckBox.class);
    // The submit button keeps no activity field, so btnSubmitView is its only handle for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // Debouncing stops a quick double tap from calling onClick twice.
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes a second unbind throw.
    this.target = null;

    target.mHeaderLayout = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtRepeatPassword = null;
    target.mCbIsVisibility = null;

    // The listener captures the activity, so it is removed along with the reference.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
