/*
 * Finds the question detail screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on two buttons to the activity's onClick. unbind undoes all of this.
 * The one-argument constructor uses the activity window's decor view as the root, so it must run
 * after the activity's content view is set. Each lookup goes through Butter Knife's Utils, which
 * throws if a required id is not found or the view has another type. Click views are kept in
 * binding fields so unbind can detach their listeners, and a binding can be unbound only once.
 */
package com.dalvolor.student.ui.question.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;
import com.dalvolor.student.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * Kept so unbind can remove the collection button's listener; the activity holds the same view
   * as mTvCollectionBtn.
   */
  private View tvCollectionBtnView;

  /**
   * The answer button has no activity field, so this is the only reference left for clearing its
   * listener.
   */
  private View tvAnswerBtnView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // The decor view covers the whole window hierarchy, so content and toolbar ids are both found;
    // before setContentView the required lookups would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'mTvQuestionTitle'", TextView.class);
    target.mTagGroups = Utils.findRequiredViewAsType(source, R.id.tag_groups, "field 'mTagGroups'", TagContainerLayout.class);
    // One lookup serves both the field and the listener; the description text only goes into the
    // exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_collection_btn, "field 'mTvCollectionBtn' and method 'onClick'");
    target.mTvCollectionBtn = Utils.castView(view, R.id.tv_collection_btn, "field 'mTvCollectionBtn'", TextView.class);
    tvCollectionBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // posted, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share target.onClick, which has to tell them apart by the view id.
        target.onClick(p0);
      }
    });
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mTvCollecton = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollecton'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRcvList'", RecyclerView.class);
    // Bound only for its click; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_answer_btn, "method 'onClick'");
    tvAnswerBtnView = view;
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
    QuestionDetailActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.mToolBar = null;
    target.mTvTitle = null;
    target.mAppBarLayout = null;
    target.mTvQuestionTitle = null;
    target.mTagGroups = null;
    target.mTvCollectionBtn = null;
    target.mImgIcon = null;
    target.mTvUserName = null;
    target.mTvCollecton = null;
    target.mTvAnswer = null;
    target.mTvContent = null;
    target.mRefreshLayout = null;
    target.mRcvList = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tvCollectionBtnView.setOnClickListener(null);
    tvCollectionBtnView = null;
    tvAnswerBtnView.setOnClickListener(null);
    tvAnswerBtnView = null;
  }
}
