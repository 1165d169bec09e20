/*
 * Wires a presenter into each screen through the hook that BaseActivity.onCreate runs after
 * binding the views. initInject fills mPresenter from a per-screen activity component, and the
 * presenter is then attached. One lazily made ProgressDialog serves both showLoading and
 * closeLoading. onDestroy closes the dialog and detaches the presenter before the base class
 * unbinds the views.
 */
package com.dalvolor.student.base;

import android.app.ProgressDialog;

import com.dalvolor.student.app.App;
import com.dalvolor.student.di.component.ActivityComponent;
import com.dalvolor.student.di.component.DaggerActivityComponent;
import com.dalvolor.student.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * Screen with a presenter: the presenter is injected and attached before initView, and detached
 * when the screen is destroyed.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    @Inject
    protected T mPresenter;
    private ProgressDialog mLoadingDialog;

    /**
     * Builds a new component on every call, layered on the single app-wide graph from
     * App.getAppComponent().
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        initInject();
        // If initInject leaves mPresenter null, nothing is attached and onDestroy skips detaching.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing or the dialog is already showing, so repeated
        // calls still leave a single dialog.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void closeLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        closeLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract void initInject();
}
