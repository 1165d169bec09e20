/*
 * Shows the About screen: getLayout supplies its layout, initView prepares the header, and taps on
 * the four linked rows each open a web page in X5WebViewActivity, passing a page title along with
 * the address.
 */
package com.dalvolor.student.ui.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.base.BaseActivity;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.widget.HeaderLayout;

/**
 * 功能简介：关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_about);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected void initEventAndData() {

    }

    @OnClick({R.id.lyt_site, R.id.lyt_license, R.id.lyt_help, R.id.lyt_privacy})
    public void onClick(View view) {
        // The help and site rows open one shared address, and the license and privacy rows fall
        // through to a second shared address; all four pass the same page title.
        switch (view.getId()) {
            case R.id.lyt_help://帮助与反馈
                X5WebViewActivity.startActivity(this, "https://www.edu-portal.example/site/63842053", "许可协议");
                break;
            case R.id.lyt_site://官方网站
                X5WebViewActivity.startActivity(this, "https://www.edu-portal.example/site/63842053", "许可协议");
                break;
            case R.id.lyt_license:
            case R.id.lyt_privacy:
                X5WebViewActivity.startActivity(this, "https://account.edu-portal.example/UserSignUp/serviceProvision", "许可协议");
                break;
        }
    }

}
