/*
 * Binds each SubjectKnowledgeBean in the list to one adapter_knowledge_item row. Its title goes
 * into tv_title, and its banner URL is loaded through AppTools as a rounded image into img_corver.
 * The base adapter inflates the layout and calls convert for each row it shows.
 */
package com.dalvolor.student.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.SubjectKnowledgeBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class KnowledgeAdapter extends BaseQuickAdapter<SubjectKnowledgeBean,BaseViewHolder>{

    private Context mContext;

    public KnowledgeAdapter(Context context, ArrayList<SubjectKnowledgeBean> data) {
        super(R.layout.adapter_knowledge_item,data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectKnowledgeBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        AppTools.loadRoundImg(mContext,item.getBanner(),(ImageView)helper.getView(R.id.img_corver));
    }
}
