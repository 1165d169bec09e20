/*
 * Binds four image and text fields of a TabMeFragment, and wires three layouts, for collection,
 * settings and test, to the fragment's one onClick method. Each clicked view is kept in its own
 * field so that unbind can take the listener off it. unbind nulls the four view fields, removes
 * the three listeners, and throws on any call after the first.
 */
package com.dalvolor.student.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;

public class TabMeFragment_ViewBinding implements Unbinder {
  private TabMeFragment target;

  private View lytMycollectionView;

  private View lytSettingView;

  private View lytTestView;

  @UiThread
  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has the wrong type, naming the
    // field in its message.
    target.mImageShade = Utils.findRequiredViewAsType(source, R.id.img_shade, "field 'mImageShade'", ImageView.class);
    target.mImageUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImageUserIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSchoolClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvSchoolClass'", TextView.class);
    // Found only for its click, so the fragment gets no field for this layout.
    view = Utils.findRequiredView(source, R.id.lyt_mycollection, "method 'onClick'");
    lytMycollectionView = view;
    // All three listeners call the same onClick, so the fragment must switch on the view id to
    // act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_setting, "method 'onClick'");
    lytSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_test, "method 'onClick'");
    lytTestView = view;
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
    TabMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind throw instead of touching stale
    // views.
    this.target = null;

    target.mImageShade = null;
    target.mImageUserIcon = null;
    target.mTvName = null;
    target.mTvSchoolClass = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    lytMycollectionView.setOnClickListener(null);
    lytMycollectionView = null;
    lytSettingView.setOnClickListener(null);
    lytSettingView = null;
    lytTestView.setOnClickListener(null);
    lytTestView = null;
  }
}
