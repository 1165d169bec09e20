/*
 * Binds ChooseTagsActivity's annotated fields to views from its layout and routes the search
 * field's editor actions to onEditorAction. The one-argument constructor searches from the
 * window's decor view. Each lookup throws when an id is missing or the view has the wrong type.
 * unbind reverses all of it and can run only once.
 */
package com.dalvolor.student.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class ChooseTagsActivity_ViewBinding implements Unbinder {
  private ChooseTagsActivity target;

  /**
   * Kept so unbind can detach the editor listener after the target's field has been cleared.
   */
  private View etSearchView;

  @UiThread
  public ChooseTagsActivity_ViewBinding(ChooseTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTagsActivity_ViewBinding(final ChooseTagsActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onEditorAction'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mTagListView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mTagListView'", RecyclerView.class);
    target.mCheckTagListView = Utils.findRequiredViewAsType(source, R.id.checked_listview, "field 'mCheckTagListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTagsActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTagListView = null;
    target.mCheckTagListView = null;

    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
  }
}
