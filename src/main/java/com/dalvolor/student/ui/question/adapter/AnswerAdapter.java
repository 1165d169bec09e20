package com.dalvolor.student.ui.question.adapter;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class AnswerAdapter extends BaseQuickAdapter<AnswerDetailBean, BaseViewHolder> {
    private Activity mContext;
    /**
     * Html.fromHtml template: %1$s, %2$s and %3$s take the agree, against and comment counts in
     * that order, each in its own colour. &nbsp; keeps the gaps between label and value, which
     * plain spaces would lose because HTML collapses whitespace.
     */
    String mAnswerString = "赞成:&nbsp;" +
            "<font color='#f37a28'>%1$s</font>&nbsp;" +
            "反对:&nbsp;" +
            "<font color='#7cb2ee'>%2$s</font>&nbsp;" +
            "评论:&nbsp;" +
            "<font color='#5a5a5a'>%3$s</font>";

    public AnswerAdapter(Activity context, ArrayList<AnswerDetailBean> dataList) {
        super(R.layout.adapter_answer_item, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailBean item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        AppTools.loadCircleImg(mContext, item.getUser_avatar(), (ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_content, item.getContent());
        // The formatted answer time is followed by a fixed text suffix.
        helper.setText(R.id.tv_time, AppTools.getAnswerTime(item.getPost_time()) + "日的回答");
        helper.setText(R.id.tv_answer_info, Html.fromHtml(String.format(mAnswerString,
                item.getAgree_count(), item.getAgainst_count(), item.getComment_count())));
    }
}
