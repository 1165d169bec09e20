/*
 * Binds label strings into rows that each show the text, a multiselect check icon and one of two
 * divider lines. The icon depends on whether the string is in the adapter's selected list, and the
 * divider is fixed by the line type given at construction.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;

import java.util.ArrayList;

/**
 * 选择标签adapter
 */

public class ChooseLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Selected labels are matched by equals against each row's string, so a label that appears
     * twice in the data shows checked on both rows.
     */
    private ArrayList<String> mCheckChild = new ArrayList<>();
    private int mLineType = 0;//0：显示view_line，其他：显示view_line_1

    public ChooseLabelAdapter(Context mContext, ArrayList<String> data) {
        super(R.layout.adapter_choose_label_item, data);
        this.mContext = mContext;
    }

    public ChooseLabelAdapter(Context mContext, ArrayList<String> data, int lineType) {
        super(R.layout.adapter_choose_label_item, data);
        this.mContext = mContext;
        this.mLineType = lineType;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_namne, item);

        //根据已选中的结果显示复选框
        if (mCheckChild.contains(item)) {
            helper.setImageResource(R.id.item_check, R.mipmap.icon_multiselect_on);
        } else {
            helper.setImageResource(R.id.item_check, R.mipmap.icon_multiselect_off);
        }
        if (mLineType == 0) {
            helper.setVisible(R.id.view_line, true);
            helper.setVisible(R.id.view_line_1, false);
        } else {
            helper.setVisible(R.id.view_line, false);
            helper.setVisible(R.id.view_line_1, true);
        }
    }


    /**
     * Returns the same list that convert reads, so changes made to it show once the rows are bound
     * again.
     */
    public ArrayList<String> getmCheckChild() {
        return mCheckChild;
    }

    /**
     * Replaces the list by reference, and rows keep their old icons until they are rebound.
     */
    public void setmCheckChild(ArrayList<String> mCheckChild) {
        this.mCheckChild = mCheckChild;
    }

}
