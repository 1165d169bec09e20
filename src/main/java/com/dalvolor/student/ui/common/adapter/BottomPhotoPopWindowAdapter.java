/*
 * Adapts a list of VersionBean items to the plain text bottom menu by copying each item's
 * version_name, in order, into a string list for the parent adapter.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;

import com.dalvolor.student.model.bean.VersionBean;

import java.util.ArrayList;

/**
 * 选择图片弹窗（拍照、相册）的列表：显示每项的 version_name
 */
public class BottomPhotoPopWindowAdapter extends BottomPopWindowAdapter {

    public BottomPhotoPopWindowAdapter(Context context, ArrayList<VersionBean> items, int textColor) {
        super(context, names(items), textColor);
    }

    /**
     * Builds a new list once, at construction, so later changes to items do not reach the menu; a
     * null items list throws here.
     */
    private static ArrayList<String> names(ArrayList<VersionBean> items) {
        ArrayList<String> names = new ArrayList<>();
        for (VersionBean bean : items) {
            names.add(bean.getVersion_name());
        }
        return names;
    }
}
