/*
 * Fragment counterpart of BaseMvpActivity. onAttach keeps the host activity, and onCreateView
 * inflates getLayoutId() without attaching it to the container. onViewCreated binds the views,
 * injects and attaches the presenter, then runs initView and initEventAndData. onDestroyView
 * closes the dialog, detaches the presenter and unbinds the views. All of this follows the view
 * rather than the fragment, so a fragment whose view is rebuilt from the back stack is injected
 * and attached again each time.
 */
package com.dalvolor.student.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.student.app.App;
import com.dalvolor.student.di.component.DaggerFragmentComponent;
import com.dalvolor.student.di.component.FragmentComponent;
import com.dalvolor.student.di.module.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment with a presenter. By the end of onViewCreated the views are bound, the presenter is
 * injected and attached, and initView and initEventAndData have run.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected T mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity backs the loading dialog, which needs an activity window, and it stays set
        // after the view is destroyed.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to the container
        // itself; attaching it here would add it twice.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        // Runs after binding so that initView sees the injected fields, and it must fill
        // mPresenter for the attach below.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initEventAndData();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created once against the host activity and kept across view rebuilds; onDestroyView
            // only dismisses it.
            mLoadingDialog = new ProgressDialog(mActivity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // isAdded stops a call that arrives after the fragment has left its activity from showing
        // a dialog over a detached screen.
        if (isAdded() && !mActivity.isFinishing() && !mLoadingDialog.isShowing()) {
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
    public void onDestroyView() {
        // The dialog is dismissed first so it does not outlive the view, and the presenter is
        // detached before unbinding so no callback reaches unbound views.
        closeLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroyView();
    }

    protected abstract void initInject();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEventAndData();
}
