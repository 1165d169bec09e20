package com.dalvolor.student.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.jaeger.library.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, styles the status bar, then calls
 * initView and initEventAndData. Subclasses may request window features before super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        onViewCreated();
        setStatusBar();
        initView();
        initEventAndData();
    }

    /**
     * Runs after binding and before setStatusBar/initView; the MVP base injects its presenter here.
     */
    protected void onViewCreated() {
    }

    /**
     * Field initialisers (the WeChat API) ask for the application context before the activity is
     * attached to its base context.
     */
    @Override
    public Context getApplicationContext() {
        if (getBaseContext() == null) {
            return App.getInstance();
        }
        return super.getApplicationContext();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    /**
     * There is no swipe-back gesture in this app, so there is nothing to switch off.
     */
    protected void closeSwipBack() {
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * What the back key does; by default the usual back behaviour.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEventAndData();
}
