/*
 * Shows single-choice rows of names, with a check mark on the row whose code equals the value
 * passed in at construction.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.ValueNameBean;

import java.util.ArrayList;

/**
 * 选择单列adapter
 */
public class ChooseListAdapter extends BaseQuickAdapter<ValueNameBean, BaseViewHolder> {

    private Context mContext;

    private String value;

    /**
     * value is the code of the entry to mark, and it is kept for the adapter's whole life.
     */
    public ChooseListAdapter(Context mContext, ArrayList<ValueNameBean> data, String value) {
        super(R.layout.adapter_choose_list_item, data);
        this.mContext = mContext;
        this.value = value;
    }

    @Override
    protected void convert(BaseViewHolder helper, ValueNameBean item) {
        helper.setText(R.id.tv_title, item.getName());
        // When value, the item or its code is null, the check mark's visibility is left untouched.
        if (value != null && item != null && item.getCode() != null) {
            if (value.equals(item.getCode())) {
                helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_check).setVisibility(View.GONE);
            }
        }
    }
}
