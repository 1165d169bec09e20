/*
 * Binds EvaluateDetailActivity's eight annotated view fields to views in its layout, searching
 * from the window's decor view when given only the activity. Each lookup throws when its id is
 * missing or the view has the wrong type, so a layout mismatch shows up when the screen opens. No
 * listeners are set here, and unbind only clears the fields.
 */
package com.dalvolor.student.ui.common.activity;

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

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'", TextView.class);
    target.mIVEvaluateIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mIVEvaluateIcon'", ImageView.class);
    target.mTvEvaluateTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvEvaluateTime'", TextView.class);
    target.mTvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'mTvPublishName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_eval_content, "field 'mTvContent'", TextView.class);
    target.mTvWinningNumber = Utils.findRequiredViewAsType(source, R.id.winning_number, "field 'mTvWinningNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mRvList = null;
    target.mTvEvaluateName = null;
    target.mIVEvaluateIcon = null;
    target.mTvEvaluateTime = null;
    target.mTvPublishName = null;
    target.mTvContent = null;
    target.mTvWinningNumber = null;
  }
}
