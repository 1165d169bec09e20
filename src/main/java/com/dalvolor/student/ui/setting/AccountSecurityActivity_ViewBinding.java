/*
 * Binds the account security screen: eleven status views (texts and icons for phone, email, WeChat
 * and QQ) plus five clickable rows that all call the activity's onClick. Status views become
 * activity fields, while the rows live only in this binding so unbind can detach them. With the
 * activity constructor, the root is the window's decor view, so the content must already be set.
 * Every lookup is required and throws on a missing id or wrong type, and unbind throws on a second
 * call.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View lytEmailView;

  private View lytMobileView;

  private View lytPasswordView;

  private View lytBindWechatView;

  private View lytBindQqView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    // Each R.id used below must exist as a constant, or this fails to compile; an id that exists
    // only in some other layout fails at runtime instead.
    target.mTvBindState = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'mTvBindState'", TextView.class);
    // Warning and good icons come in pairs for the phone and the email, so the activity can show
    // one icon or the other per state.
    target.mIvWarmming = Utils.findRequiredViewAsType(source, R.id.iv_warmming, "field 'mIvWarmming'", ImageView.class);
    target.mIvGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'mIvGood'", ImageView.class);
    target.mTvTelNum = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'mTvTelNum'", TextView.class);
    // The ids are used exactly as they are spelled in the layout resources, whatever the field
    // names say.
    target.mIvEmailWarmming = Utils.findRequiredViewAsType(source, R.id.iv_emial_warmming, "field 'mIvEmailWarmming'", ImageView.class);
    target.mIvEmailGood = Utils.findRequiredViewAsType(source, R.id.iv_emial_good, "field 'mIvEmailGood'", ImageView.class);
    target.mTvWechatDesc = Utils.findRequiredViewAsType(source, R.id.tv_wechat_desc, "field 'mTvWechatDesc'", TextView.class);
    // Field names and ids need not match in order: mIsBindWechat reads is_bind_wechat, while
    // mIsBindQq reads is_qq_bind.
    target.mIsBindWechat = Utils.findRequiredViewAsType(source, R.id.is_bind_wechat, "field 'mIsBindWechat'", ImageView.class);
    target.mTvQqDesc = Utils.findRequiredViewAsType(source, R.id.tv_qq_desc, "field 'mTvQqDesc'", TextView.class);
    target.mIsBindQq = Utils.findRequiredViewAsType(source, R.id.is_qq_bind, "field 'mIsBindQq'", ImageView.class);
    // The five rows below all call the same onClick, which has to switch on the view id.
    view = Utils.findRequiredView(source, R.id.lyt_email, "method 'onClick'");
    lytEmailView = view;
    // Debouncing ignores a repeat tap that arrives before the earlier click has been posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_mobile, "method 'onClick'");
    lytMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_password, "method 'onClick'");
    lytPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_bind_wechat, "method 'onClick'");
    lytBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_bind_qq, "method 'onClick'");
    lytBindQqView = view;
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
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.mHeaderLayout = null;
    target.mTvBindState = null;
    target.mIvWarmming = null;
    target.mIvGood = null;
    target.mTvTelNum = null;
    target.mIvEmailWarmming = null;
    target.mIvEmailGood = null;
    target.mTvWechatDesc = null;
    target.mIsBindWechat = null;
    target.mTvQqDesc = null;
    target.mIsBindQq = null;

    // Each listener captures the activity, so it is cleared before the view reference is dropped.
    lytEmailView.setOnClickListener(null);
    lytEmailView = null;
    lytMobileView.setOnClickListener(null);
    lytMobileView = null;
    lytPasswordView.setOnClickListener(null);
    lytPasswordView = null;
    lytBindWechatView.setOnClickListener(null);
    lytBindWechatView = null;
    lytBindQqView.setOnClickListener(null);
    lytBindQqView = null;
  }
}
