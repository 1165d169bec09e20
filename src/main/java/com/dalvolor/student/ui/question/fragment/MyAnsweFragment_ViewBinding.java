/*
 * Fills the fragment's list and refresh container fields from the view passed in, and clears them
 * in unbind. There is no one-argument form, so the caller supplies the fragment's inflated root
 * view. Both lookups throw if an id is missing or has the wrong type, and a second unbind throws.
 */
package com.dalvolor.student.ui.question.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyAnsweFragment_ViewBinding implements Unbinder {
  private MyAnsweFragment target;

  @UiThread
  public MyAnsweFragment_ViewBinding(MyAnsweFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnsweFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
