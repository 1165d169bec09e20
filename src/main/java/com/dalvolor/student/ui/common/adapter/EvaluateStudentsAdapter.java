/*
 * Binds the students offered for class evaluation into rows of name and avatar, loading the avatar
 * through AppTools with the constructor's context.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.CourseEvaluateUserBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

/**
 * 上下课评论：选择学生 adapter
 */

public class EvaluateStudentsAdapter extends BaseQuickAdapter<CourseEvaluateUserBean, BaseViewHolder> {

    private Context mContext;

    public EvaluateStudentsAdapter(Context mContext, ArrayList<CourseEvaluateUserBean> data) {
        super(R.layout.adapter_evaluate_student_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEvaluateUserBean item) {
        helper.setText(R.id.item_name, item.getUser_name());
        // The avatar goes through loadImg rather than the loadCircleImg that the comment rows use.
        AppTools.loadImg(mContext, item.getUser_avatar(), helper.getView(R.id.item_icon));
    }
}
