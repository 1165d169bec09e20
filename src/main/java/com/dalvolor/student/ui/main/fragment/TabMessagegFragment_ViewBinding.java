/*
 * Binds and releases the header view of TabMessagegFragment. The constructor finds headerLayout
 * under the given root and assigns it as a HeaderLayout; ButterKnife throws if the view is missing
 * or of another type. unbind clears the field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.dalvolor.student.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class TabMessagegFragment_ViewBinding implements Unbinder {
  private TabMessagegFragment target;

  @UiThread
  public TabMessagegFragment_ViewBinding(TabMessagegFragment target, View source) {
    this.target = target;

    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMessagegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
  }
}
