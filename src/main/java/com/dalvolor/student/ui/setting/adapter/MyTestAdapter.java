/*
 * Binds each MyTestBean in the list to one adapter_mytest_item row, filling in its title, a time
 * string built from the test_time resource, and a status label.
 */
package com.dalvolor.student.ui.setting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.MyTestBean;

import java.util.ArrayList;

public class MyTestAdapter extends BaseQuickAdapter<MyTestBean, BaseViewHolder> {

    private Context mContext;

    public MyTestAdapter(Context context, ArrayList<MyTestBean> list) {
        super(R.layout.adapter_mytest_item,list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTestBean item) {
        helper.setText(R.id.tv_title,item.getActivity_title());
        // The test_time resource is used as a format pattern with getTime() as its only argument,
        // so a pattern with more than one placeholder would throw when formatted; mContext is kept
        // only to read this resource.
        helper.setText(R.id.tv_time,String.format(mContext.getResources().getString(R.string.test_time),item.getTime()));
        helper.setText(R.id.tv_result,item.getStatusName());
    }
}
