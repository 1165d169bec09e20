/*
 * Shows a web page in a screen built entirely in code: a vertical LinearLayout holds an optional
 * HeaderLayout with a back button and title, above a WebView that takes the rest of the height.
 * Callers launch it through the static starters, which put the URL, title and header flag into
 * Intent extras that onCreate reads back. A back press first walks the WebView's own history and
 * closes the activity only when none is left, and the WebView is destroyed along with the
 * activity.
 */
package com.dalvolor.student.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvolor.student.widget.HeaderLayout;

/**
 * 功能简介：网页浏览（标题栏 + WebView）
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys: start writes them and onCreate reads them, so both sides must use these
     * same constants.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_HEADER = "show_header";

    protected WebView mWebView;

    public static void startActivity(Context context, String url, String title) {
        start(context, WebViewActivity.class, url, title, true);
    }

    /**
     * Package-private so subclasses in this package can launch their own class with the same
     * extras; cls decides which activity opens.
     */
    static void start(Context context, Class<?> cls, String url, String title, boolean showHeader) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_HEADER, showHeader);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Defaults to true, so an Intent built without this extra still shows the header.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_HEADER, true)) {
            HeaderLayout header = new HeaderLayout(this);
            header.showBackButton();
            header.showTitle(getIntent().getStringExtra(EXTRA_TITLE));
            root.addView(header);
        }
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 makes the WebView fill whatever height the header leaves, or the
        // whole screen when there is no header.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
