/*
 * Renders each QuestionBean as an adapter_question_item row and wires its two tap targets. The
 * answer button opens AddAnswerActivity and the rest of the row opens QuestionDetailActivity, and
 * both get the question id and title. The Activity passed in serves for image loading, for the
 * answer-count string resource and for starting those screens.
 */
package com.dalvolor.student.ui.question.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.QuestionAnserTagBean;
import com.dalvolor.student.model.bean.QuestionBean;
import com.dalvolor.student.ui.question.activity.AddAnswerActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    private Activity mContext;

    public QuestionListAdapter(Activity context, ArrayList<QuestionBean> dataList) {
        super(R.layout.adapter_question_item, dataList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        AppTools.loadCircleImg(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_username, item.getReal_name());
        // Appending "" turns the timestamp into the String that TimeStamp2Date is given, and
        // getDate then formats its result for display.
        helper.setText(R.id.tv_time, AppTools.getDate(AppTools.TimeStamp2Date(item.getTimestamp() + "")));
        helper.setText(R.id.tv_count, String.format(mContext.getResources().getString(R.string.answer_count), item.getAnswer_count()));
        // Each tag name is followed by two spaces, so tags "a" and "b" give "a  b  ". A null or
        // empty list leaves "", which also clears tags shown on a reused row.
        String tags = "";
        if (item.getTags() != null && item.getTags().size() > 0) {
            for (QuestionAnserTagBean tag : item.getTags()) {
                tags += tag.getTag_name() + "  ";
            }
        }
        helper.setText(R.id.tv_tags, tags);
        // Listeners are set on every bind so they capture this row's item. The button's own
        // listener takes its taps, so tapping the button does not also open the detail screen.
        helper.getView(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAnswerActivity.startActivity(mContext, item.getId(), item.getTitle());
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDetailActivity.startActivity(mContext, item.getId(), item.getTitle());
            }
        });
    }
}
