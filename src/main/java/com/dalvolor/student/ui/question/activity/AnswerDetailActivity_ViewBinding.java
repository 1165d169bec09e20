/*
 * Binds an AnswerDetailActivity's title, icon, user name, role and content views, plus agree and
 * against labels that are also clickable, and a back button that gets only a click. All three
 * clicks reach one onClick on the activity. With no explicit source, lookups use the window's
 * decor view. The three clicked views are kept so unbind can remove their listeners. unbind nulls
 * all seven fields and throws if called again.
 */
package com.dalvolor.student.ui.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  private View tvAgreeView;

  private View tvAgainstView;

  private View backbtnView;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Delegates to the two-argument constructor, with the decor view as the root, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mTvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_rolename, "field 'mTvRoleName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The agree view is both a field and a click target: it is found once, cast to TextView for
    // the field, and kept as a plain view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onClick'");
    target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The against view follows the same pattern as agree, so the activity must tell the two apart
    // by view id in onClick.
    view = Utils.findRequiredView(source, R.id.tv_against, "field 'mTvAgainst' and method 'onClick'");
    target.mTvAgainst = Utils.castView(view, R.id.tv_against, "field 'mTvAgainst'", TextView.class);
    tvAgainstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets only a listener, so it needs no cast and no field on the activity.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClick'");
    backbtnView = view;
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
    AnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already released.
    this.target = null;

    target.mTvTitle = null;
    target.mImgIcon = null;
    target.mTvUserName = null;
    target.mTvRoleName = null;
    target.mTvContent = null;
    target.mTvAgree = null;
    target.mTvAgainst = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvAgainstView.setOnClickListener(null);
    tvAgainstView = null;
    backbtnView.setOnClickListener(null);
    backbtnView = null;
  }
}
