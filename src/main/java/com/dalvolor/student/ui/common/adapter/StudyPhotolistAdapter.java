/*
 * Shows picked photos as rows, where an empty string entry stands for the add-photo slot and any
 * other string is an image source loaded into the row's icon.
 */
package com.dalvolor.student.ui.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.config.PhtotoConfig;
import com.dalvolor.student.util.AppTools;

import java.util.List;

/**
 * 选择拍照 相册 图片列表
 */
public class StudyPhotolistAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StudyPhotolistAdapter(List<String> data) {
        super(R.layout.adapter_study_photo_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // An empty string shows the default add-photo image instead of loading anything, and a
        // null entry throws at this equals call.
        if (item.equals("")) {
            helper.setImageResource(R.id.item_icon, PhtotoConfig.PUBLISH_ADD_PHOTO_DEFAULT);

        } else {
            try {
                // Any exception thrown while loading is caught and ignored, so the icon keeps
                // whatever it showed before.
                AppTools.loadImg(mContext, item, helper.getView(R.id.item_icon));

            } catch (Exception e) {

            }

        }
    }
}
