// Small stand-in for BottomBar's BottomBarTab, written from the project's callers.
package com.roughike.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a BottomBar: icon above title. The selected tab is activated and shows in the accent colour.
 */
public class BottomBarTab extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF1E88E5;
    private static final int COLOR_NORMAL = 0xFF888888;

    private final ImageView mIcon;
    private final TextView mTitle;

    BottomBarTab(Context context, int iconRes, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        setPadding(0, padding, 0, padding);
        mIcon = new ImageView(context);
        if (iconRes != 0) {
            mIcon.setImageResource(iconRes);
        }
        addView(mIcon, new LayoutParams((int) (24 * density), (int) (24 * density)));
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showSelected(false);
    }

    void showSelected(boolean selected) {
        setSelected(selected);
        setActivated(selected);
        mTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        mIcon.setAlpha(selected ? 1f : 0.5f);
    }
}
