/*
 * Binds three views of a CollectionsActivity into its fields by resource id and clears those
 * fields again on unbind.
 */
package com.dalvolor.student.ui.collection.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CollectionsActivity_ViewBinding implements Unbinder {
  private CollectionsActivity target;

  @UiThread
  public CollectionsActivity_ViewBinding(CollectionsActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionsActivity_ViewBinding(CollectionsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and names the
    // field in the message.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.mHeaderLayout = null;
    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
