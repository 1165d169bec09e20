/*
 * Binds each AnswerBean in the list to an adapter_my_answer_item row, showing the question title,
 * the answerer's round icon, the answer text, a time line and a coloured count line.
 * BaseQuickAdapter calls convert once for each row it binds, and the Activity given at
 * construction is what the icon loader receives.
 */
package com.dalvolor.student.ui.question.adapter;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class MyAnswerAdapter extends BaseQuickAdapter<AnswerBean, BaseViewHolder> {
    private Activity mContext;

    /**
     * Same three-slot template as AnswerAdapter, with the agree, against and comment counts
     * filling %1$s, %2$s and %3$s in that order.
     */
    String mAnswerString = "赞成:&nbsp;" +
            "<font color='#f37a28'>%1$s</font>&nbsp;" +
            "反对:&nbsp;" +
            "<font color='#7cb2ee'>%2$s</font>&nbsp;" +
            "评论:&nbsp;" +
            "<font color='#5a5a5a'>%3$s</font>";
    public MyAnswerAdapter(Activity context, ArrayList<AnswerBean> dataList) {
        super(R.layout.adapter_my_answer_item, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean item) {
        helper.setText(R.id.tv_title, item.getQuestion_title());
        AppTools.loadCircleImg(mContext, item.getAnswer_user_icon(), (ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_content, item.getAnswer_content());
        helper.setText(R.id.tv_time, AppTools.getAnswerTime(item.getTimestamp()) + "日的回答");
        helper.setText(R.id.tv_answer_info, Html.fromHtml(String.format(mAnswerString,
                item.getAgree(), item.getAgainst(), item.getComment_count())));
    }
}
