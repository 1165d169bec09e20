/*
 * Passes the string list and the text color resource straight to BottomPopWindowAdapter, and keeps
 * every row rule of that class.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 教材版本选择弹窗的列表
 */
public class VersionPopWindowAdapter extends BottomPopWindowAdapter {

    public VersionPopWindowAdapter(Context context, ArrayList<String> items, int textColor) {
        super(context, items, textColor);
    }
}
