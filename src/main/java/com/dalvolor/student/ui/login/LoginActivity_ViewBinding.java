/*
 * Connects LoginActivity's views to its fields and click handler with ButterKnife. The constructor
 * looks up each required view by id under the given root, stores five of them in the activity's
 * fields, and sends clicks on seven views to onLoginClick through debouncing listeners. unbind
 * undoes this: it clears the activity's fields, removes each listener and drops its own
 * references, and it works only once.
 */
package com.dalvolor.student.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivQqView;
  private View ivWechatView;
  private View cbxPwdView;
  private View btnLoginView;
  private View tvQuestionView;
  private View tvRegisterView;
  private View tvXjLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each lookup; findRequiredView throws if an id is missing from the layout, and the
    // message names the field or method that needed it.
    View view;
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtUserName'", ClearEditText.class);
    target.mEdtUserPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtUserPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onLoginClick'");
    // castView checks that the found view is a TextView before it is stored in the activity.
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", TextView.class);
    ivQqView = view;
    // A debouncing listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap runs onLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onLoginClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", TextView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_pwd, "field 'mCbxShowPwd' and method 'onLoginClick'");
    target.mCbxShowPwd = Utils.castView(view, R.id.cbx_pwd, "field 'mCbxShowPwd'", CheckBox.class);
    cbxPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    // These views have no field in the activity, so only the view is kept here, for unbind to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onLoginClick'");
    tvQuestionView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_xj_login, "method 'onLoginClick'");
    tvXjLoginView = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserName = null;
    target.mEdtUserPwd = null;
    target.mIvQq = null;
    target.mIvWechat = null;
    target.mCbxShowPwd = null;

    // Each listener is removed so the views no longer point back to the activity through the
    // handler.
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    cbxPwdView.setOnClickListener(null);
    cbxPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvXjLoginView.setOnClickListener(null);
    tvXjLoginView = null;
  }
}
