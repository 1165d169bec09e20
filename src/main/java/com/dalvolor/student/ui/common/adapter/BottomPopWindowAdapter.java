/*
 * Backs a bottom menu with one centered text row per string, in list order, and uses the row index
 * as its id. Rows are built in code and reused through convertView, so the style is set only when
 * a new TextView is created, and a reused row only gets its text rebound.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 底部弹出菜单的列表：每项一行文字，textColor 为颜色资源 id（0 为默认颜色）
 */
public class BottomPopWindowAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mItems;
    private int mTextColor;

    public BottomPopWindowAdapter(Context context, ArrayList<String> items, int textColor) {
        mContext = context;
        mItems = items;
        mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            // Row height is 48 dp converted to pixels and rounded: at density 2.0 that is (int)(96
            // + 0.5) = 96 px, and at 1.5 it is 72 px.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            // Zero means no color resource was given, so a fixed dark gray is used instead of
            // looking up resource id 0.
            textView.setTextColor(mTextColor != 0 ? ContextCompat.getColor(mContext, mTextColor) : 0xFF333333);
        }
        textView.setText(mItems.get(position));
        return textView;
    }
}
