/*
 * Opens the same web page screen as WebViewActivity but under this class, and adds a starter that
 * can hide the app header; the three-argument starter keeps the header shown.
 */
package com.dalvolor.student.ui.common.activity;

import android.content.Context;

/**
 * 功能简介：网页浏览；showHeader 为 false 时不显示 App 的标题栏（如学籍登录页，网页自带标题）
 */
public class X5WebViewActivity extends WebViewActivity {

    public static void startActivity(Context context, String url, String title) {
        startActivity(context, url, title, true);
    }

    public static void startActivity(Context context, String url, String title, boolean showHeader) {
        start(context, X5WebViewActivity.class, url, title, showHeader);
    }
}
