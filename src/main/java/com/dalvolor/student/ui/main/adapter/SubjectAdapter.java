/*
 * Binds each MainSubjectBean in the list to one adapter_subject_item row. Its subject name goes
 * into tv_title, and its cover URL is loaded through AppTools as a circular image into img_corver
 * rather than a rounded one. The base adapter calls convert for each row it shows.
 */
package com.dalvolor.student.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.MainSubjectBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class SubjectAdapter extends BaseQuickAdapter<MainSubjectBean,BaseViewHolder>{

    private Context mContext;

    public SubjectAdapter(Context context, ArrayList<MainSubjectBean> data) {
        super(R.layout.adapter_subject_item,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSubjectBean item) {
        helper.setText(R.id.tv_title,item.getSubject_name());
        AppTools.loadCircleImg(mContext,item.getSubject_cover(),(ImageView) helper.getView(R.id.img_corver));
    }
}
