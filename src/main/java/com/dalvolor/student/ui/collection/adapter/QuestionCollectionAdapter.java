/*
 * Binds each collected question to one list row: title, round avatar, author name, formatted post
 * time, answer count and tag names. Each row gets two click targets: the answer button opens
 * AddAnswerActivity and the whole row opens QuestionDetailActivity, both given the question id as
 * a string and the title. Rows come from the list passed to the constructor, which the calling
 * activity keeps filling.
 */
package com.dalvolor.student.ui.collection.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.QuestionAnserTagBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.ui.question.activity.AddAnswerActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.dalvolor.student.util.AppTools;

import java.util.ArrayList;

public class QuestionCollectionAdapter extends BaseQuickAdapter<QuestionDetailBean, BaseViewHolder> {

    private Activity mContext;

    public QuestionCollectionAdapter(Activity context, ArrayList<QuestionDetailBean> mDataList) {
        super(R.layout.adapter_collection_question_item, mDataList);

        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, final QuestionDetailBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        AppTools.loadCircleImg(mContext, item.getUser_avatar(), (ImageView) holder.getView(R.id.img_icon));
        holder.setText(R.id.tv_username, item.getUser_name());
        // Concatenating with "" turns the post time into a string before it is converted to a date
        // and then formatted.
        holder.setText(R.id.tv_time, AppTools.getDate(AppTools.TimeStamp2Date("" + item.getPost_time())));
        holder.setText(R.id.tv_count, String.format(mContext.getResources().getString(R.string.answer_count), item.getAnswer_num()));

        // Tags named a and b give "a  b  ", with two trailing spaces; a null or empty tag list
        // gives "", which also clears any text left in a recycled row.
        String tags = "";
        if (item.getTags() != null && item.getTags().size() > 0) {
            for (QuestionAnserTagBean tag : item.getTags()) {
                tags += tag.getTag_name() + "  ";
            }
        }
        holder.setText(R.id.tv_tags, tags);
        // 回答
        holder.getView(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAnswerActivity.startActivity(mContext, "" + item.getId(), item.getTitle());
            }
        });

        // 点击
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDetailActivity.startActivity(mContext, "" + item.getId(), item.getTitle());
            }
        });
    }
}
