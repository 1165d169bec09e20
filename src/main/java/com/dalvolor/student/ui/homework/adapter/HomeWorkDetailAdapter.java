/*
 * Shows a list of strings as rows of adapter_homework_detail_item, where the type given at
 * construction decides how every row uses its string. With type 0 each string is loaded as a
 * rounded image into the cover view and the title is hidden. With type 1 each string is shown as
 * title text and the cover is hidden.
 */
package com.dalvolor.student.ui.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class HomeWorkDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Fixed for the life of the adapter; any value other than 0 or 1 makes convert touch neither
     * view, so rows keep whatever visibility they already had.
     */
    private int type;
    public HomeWorkDetailAdapter(Context context, ArrayList<String> items, int type) {
        super(R.layout.adapter_homework_detail_item, items);
        this.mContext = context;
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (type == 0) {
            helper.getView(R.id.img_corver).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
            AppTools.loadRoundImg(mContext, item, (ImageView) helper.getView(R.id.img_corver));
        } else if (type == 1) {
            helper.getView(R.id.img_corver).setVisibility(View.GONE);
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item);
        }
    }
}
