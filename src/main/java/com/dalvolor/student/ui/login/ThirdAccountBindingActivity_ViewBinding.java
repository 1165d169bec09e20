/*
 * Binds the activity's view fields and click handler to the inflated layout. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it to the activity. It
 * then attaches listeners that forward clicks on four views to onLoginClick, and unbind reverses
 * all of this. The description strings appear only in the exception thrown when a required view is
 * missing or of the wrong type.
 */
package com.dalvolor.student.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.ClearEditText;
import com.dalvolor.student.widget.HeaderLayout;

public class ThirdAccountBindingActivity_ViewBinding implements Unbinder {
  private ThirdAccountBindingActivity target;

  /**
   * These click sources are kept so that unbind can detach their listeners.
   */
  private View cbDisplayPasswordView;

  private View tvRelatingAccountView;

  private View tvRegisterView;

  private View btnLoginRelatingView;

  @UiThread
  public ThirdAccountBindingActivity_ViewBinding(ThirdAccountBindingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdAccountBindingActivity_ViewBinding(final ThirdAccountBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mUserThirdIcon = Utils.findRequiredViewAsType(source, R.id.user_third_icon, "field 'mUserThirdIcon'", ImageView.class);
    target.mUserThirdName = Utils.findRequiredViewAsType(source, R.id.user_third_name, "field 'mUserThirdName'", TextView.class);
    // The checkbox is both a field and a click source, so it is found as a plain view first and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.cb_display_password, "field 'mCbDisplayPassword' and method 'onLoginClick'");
    target.mCbDisplayPassword = Utils.castView(view, R.id.cb_display_password, "field 'mCbDisplayPassword'", CheckBox.class);
    cbDisplayPasswordView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished with the previous one, so a quick double tap reaches onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.activity_login_et_username, "field 'mEdtUserName'", ClearEditText.class);
    target.mEdtUserPwd = Utils.findRequiredViewAsType(source, R.id.activity_login_et_password, "field 'mEdtUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_relating_account, "method 'onLoginClick'");
    tvRelatingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onLoginClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_relating, "method 'onLoginClick'");
    btnLoginRelatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdAccountBindingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mUserThirdIcon = null;
    target.mUserThirdName = null;
    target.mCbDisplayPassword = null;
    target.mEdtUserName = null;
    target.mEdtUserPwd = null;

    // Listeners are removed so that the views no longer hold the activity through the anonymous
    // listeners.
    cbDisplayPasswordView.setOnClickListener(null);
    cbDisplayPasswordView = null;
    tvRelatingAccountView.setOnClickListener(null);
    tvRelatingAccountView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnLoginRelatingView.setOnClickListener(null);
    btnLoginRelatingView = null;
  }
}
