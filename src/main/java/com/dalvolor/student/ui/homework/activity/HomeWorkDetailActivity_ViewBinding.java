/*
 * Looks up the thirteen bound views of HomeWorkDetailActivity by id with ButterKnife, assigns them
 * to the activity's fields, and sets all thirteen back to null in unbind. The binding keeps the
 * activity as its target until then.
 */
package com.dalvolor.student.ui.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * caught.
   */
  private HomeWorkDetailActivity target;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
    // Without a given source, lookups run on the activity's decor view, so they only work after
    // the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target, View source) {
    this.target = target;

    // Each call throws an error naming the field when the id is not found or the view is of
    // another class; the last argument is the class the view is cast to.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvHomeWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'mTvHomeWorkTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTurnContent = Utils.findRequiredViewAsType(source, R.id.tv_turn_content, "field 'mTvTurnContent'", TextView.class);
    target.mTvTurnImpression = Utils.findRequiredViewAsType(source, R.id.tv_turn_impression, "field 'mTvTurnImpression'", TextView.class);
    target.mRvcImgs = Utils.findRequiredViewAsType(source, R.id.rvc_imgs, "field 'mRvcImgs'", RecyclerView.class);
    target.mRvcFiles = Utils.findRequiredViewAsType(source, R.id.rvc_files, "field 'mRvcFiles'", RecyclerView.class);
    target.mRvcCommon = Utils.findRequiredViewAsType(source, R.id.rvc_commons, "field 'mRvcCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkDetailActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound view field of the activity reads as null.
    target.mRefreshLayout = null;
    target.mHeaderLayout = null;
    target.mImgIcon = null;
    target.mTvHomeWorkTitle = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvState = null;
    target.mTvTurnContent = null;
    target.mTvTurnImpression = null;
    target.mRvcImgs = null;
    target.mRvcFiles = null;
    target.mRvcCommon = null;
  }
}
