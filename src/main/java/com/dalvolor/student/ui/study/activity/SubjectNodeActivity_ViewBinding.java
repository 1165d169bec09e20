/*
 * Binds the subject node screen: the app bar, toolbar, name, cover image, info, title text and a
 * RecyclerView become activity fields. No clicks are wired. The one-argument constructor searches
 * the window's decor view, and unbind nulls the fields once, throwing if called again.
 */
package com.dalvolor.student.ui.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;

public class SubjectNodeActivity_ViewBinding implements Unbinder {
  private SubjectNodeActivity target;

  @UiThread
  public SubjectNodeActivity_ViewBinding(SubjectNodeActivity target) {
    // The decor view holds the toolbar and the content, so every id below is found only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectNodeActivity_ViewBinding(SubjectNodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the screen fails
    // fast on a layout mismatch.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mImgCorver = Utils.findRequiredViewAsType(source, R.id.img_corver, "field 'mImgCorver'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvcList = Utils.findRequiredViewAsType(source, R.id.rvc_list, "field 'mRvcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectNodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch a repeat call.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mTvName = null;
    target.mImgCorver = null;
    target.mTvInfo = null;
    target.mTvTitle = null;
    target.mRvcList = null;
  }
}
