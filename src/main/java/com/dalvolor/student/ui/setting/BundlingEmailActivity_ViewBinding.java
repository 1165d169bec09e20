/*
 * Binds the email binding screen: the header, the email input, a prompt text and two buttons. Both
 * buttons are activity fields and also send clicks to the activity's onClick. The activity
 * constructor uses the decor view as root. unbind clears the fields first, then the button
 * listeners, and throws if it is called twice.
 */
package com.dalvolor.student.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class BundlingEmailActivity_ViewBinding implements Unbinder {
  private BundlingEmailActivity target;

  private View btnOkView;

  private View btnSuccessView;

  @UiThread
  public BundlingEmailActivity_ViewBinding(BundlingEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BundlingEmailActivity_ViewBinding(final BundlingEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    // The view is looked up once, then cast, so the field and the listener refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    // castView throws if the view with this id is not a TextView.
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This second button also goes to onClick, so the activity tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'mBtnSuccess' and method 'onClick'");
    target.mBtnSuccess = Utils.castView(view, R.id.btn_success, "field 'mBtnSuccess'", TextView.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so binding this after the buttons makes no difference.
    target.mTvInputEmail = Utils.findRequiredViewAsType(source, R.id.tv_input_email, "field 'mTvInputEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BundlingEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind fails the null check.
    this.target = null;

    target.mHeaderLayout = null;
    target.mEtEmail = null;
    target.mBtnOk = null;
    target.mBtnSuccess = null;
    target.mTvInputEmail = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
  }
}
