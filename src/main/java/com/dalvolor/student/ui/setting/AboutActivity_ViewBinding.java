/*
 * Binds the about screen: one header field plus four clickable rows, each routed to the activity's
 * onClick. The rows get no activity fields, so their views live only in this binding for later
 * listener removal. The activity constructor uses the decor view as root, and unbind can run only
 * once.
 */
package com.dalvolor.student.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each of these four fields exists only to reach its row again in unbind.
   */
  private View lytSiteView;

  private View lytLicenseView;

  private View lytHelpView;

  private View lytPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    // All four rows use the same onClick, so the activity must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.lyt_site, "method 'onClick'");
    lytSiteView = view;
    // Debouncing drops a second tap that lands before the first click has been posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_license, "method 'onClick'");
    lytLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_help, "method 'onClick'");
    lytHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_privacy, "method 'onClick'");
    lytPrivacyView = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    target.mHeaderLayout = null;

    // Listeners are removed because each one holds the activity through the captured target.
    lytSiteView.setOnClickListener(null);
    lytSiteView = null;
    lytLicenseView.setOnClickListener(null);
    lytLicenseView = null;
    lytHelpView.setOnClickListener(null);
    lytHelpView = null;
    lytPrivacyView.setOnClickListener(null);
    lytPrivacyView = null;
  }
}
