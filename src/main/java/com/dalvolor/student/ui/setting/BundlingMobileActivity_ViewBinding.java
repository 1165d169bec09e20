/*
 * ButterKnife binding for the mobile-binding screen: the constructor looks up each annotated view
 * by id in the given root, assigns it to the activity's fields, and wires the OK, change and
 * get-code views to the activity's single onClick, which tells them apart by id. The three
 * clickable views are kept here so unbind can detach their listeners. Binding must come before any
 * use of the fields, and unbind may run only once; afterwards the fields are null.
 */
package com.dalvolor.student.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class BundlingMobileActivity_ViewBinding implements Unbinder {
  private BundlingMobileActivity target;

  private View btnOkView;
  private View btnSuccessView;
  private View tvGetEcaptchaView;

  @UiThread
  public BundlingMobileActivity_ViewBinding(BundlingMobileActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BundlingMobileActivity_ViewBinding(final BundlingMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mEtMobilNum = Utils.findRequiredViewAsType(source, R.id.et_mobil_num, "field 'mEtMobilNum'", EditText.class);
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'mBtnSuccess' and method 'onClick'");
    target.mBtnSuccess = Utils.castView(view, R.id.btn_success, "field 'mBtnSuccess'", TextView.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEtCheckCode'", TextView.class);
    target.mLytMessageCode = Utils.findRequiredViewAsType(source, R.id.lyt_message_code, "field 'mLytMessageCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_ecaptcha, "field 'mTvGetEcaptcha' and method 'onClick'");
    target.mTvGetEcaptcha = Utils.castView(view, R.id.tv_get_ecaptcha, "field 'mTvGetEcaptcha'", TextView.class);
    tvGetEcaptchaView = view;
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
    BundlingMobileActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mEtMobilNum = null;
    target.mBtnOk = null;
    target.mBtnSuccess = null;
    target.mEtCheckCode = null;
    target.mLytMessageCode = null;
    target.mTvGetEcaptcha = null;

    // Listeners are removed so the views no longer hold the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
    tvGetEcaptchaView.setOnClickListener(null);
    tvGetEcaptchaView = null;
  }
}
