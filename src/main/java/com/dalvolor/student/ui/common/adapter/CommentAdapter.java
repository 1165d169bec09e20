/*
 * Binds comments into rows of commenter name, comment text and a circular avatar loaded from the
 * user's avatar address.
 */
package com.dalvolor.student.ui.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

/**
 * 评论 adapter
 */

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    private Context mContext;

    public CommentAdapter(Context mContext, ArrayList<CommentBean> data) {
        super(R.layout.adapter_comment_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getContent());

        // The context given to the constructor is the one passed to the image loader, together
        // with the row's icon view.
        AppTools.loadCircleImg(mContext, item.getUser_avatar(), helper.getView(R.id.img_icon));
    }
}
