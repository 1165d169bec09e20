/*
 * Shows one answer to a question and lets the student agree with it or oppose it. startActivity
 * passes the answer id and question title as extras; initData shows the title at once and asks the
 * presenter for the detail, which comes back in onAnswerSuccess and is kept in mAnswerInfo.
 * mAnswerInfo then acts as local vote state: each successful agree, against or cancel callback
 * edits its status and count and redraws the labels through showBtnInfo without reloading.
 * Agreeing and opposing exclude each other, so one must be cancelled before the other is possible.
 */
package com.dalvolor.student.ui.question.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.question.AnswerDetailContract;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.presenter.question.AnserDetailPresenter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

public class AnswerDetailActivity extends BaseMvpActivity<AnserDetailPresenter> implements AnswerDetailContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_rolename)
    TextView mTvRoleName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_against)
    TextView mTvAgainst;
    private String mAnswerId;
    private String mQuestionTitle;

    private RichTextConfig.RichTextConfigBuild richText;

    /**
     * Null until onAnswerSuccess; vote taps are ignored until then, and afterwards its statuses
     * and counts are edited locally by the vote callbacks.
     */
    private AnswerDetailBean mAnswerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RichText.initCacheDir(this);
    }

    @Override
    protected void initView() {
    }

    /**
     * Called from initEventAndData. Without extras nothing is shown and no request is made.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAnswerId = bundle.getString("id");

            mQuestionTitle = bundle.getString("title");
            mTvTitle.setText(mQuestionTitle);

            mPresenter.getAnswerDetail(App.getInstance().getUserInfo().getAccess_token(),mAnswerId);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_answer_detail;
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The "id" and "title" keys must match the ones initData reads.
     */
    public static void startActivity( Context context,String anwer_id,String question_title) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", anwer_id);
        bundle.putString("title", question_title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showAnswerDetail() {
        if (mAnswerInfo != null) {
            mTvUserName.setText(mAnswerInfo.getUser_name());
            mTvRoleName.setText(mAnswerInfo.getRole_name());

            String content = mAnswerInfo.getContent();
            // Each picture URL is appended as an img tag after the text, so "abc" with [p1,p2]
            // becomes abc followed by an img tag for p1 and one for p2, and the whole string is
            // rendered as HTML.
            if (mAnswerInfo.getPic() != null && mAnswerInfo.getPic().size() > 0) {
                for (int i = 0; i < mAnswerInfo.getPic().size(); i++) {
                    content += ("<img src=\"" + mAnswerInfo.getPic().get(i) + "\"   />");
                }
            }
            AppTools.showHtmlContent(mTvContent, content);

            // A failure loading the avatar is swallowed so the vote labels are still drawn.
            try {
                AppTools.loadCircleImg(mContext, mAnswerInfo.getUser_avatar(), mImgIcon);
            } catch (Exception e) {
            }
            showBtnInfo();
        }
    }

    /**
     * Counts go into the against_count and agree_count strings; a status of 1 turns that label to
     * its highlight colour, and 0 back to the plain one.
     */
    private void showBtnInfo() {
        mTvAgainst.setText(String.format(getString(R.string.against_count), "" + mAnswerInfo.getAgainst_count()));
        mTvAgree.setText(String.format(getString(R.string.agree_count), "" + mAnswerInfo.getAgree_count()));

        if (mAnswerInfo.getAgainst_status() == 1) {
            mTvAgainst.setTextColor(getResources().getColor(R.color.against_color));
        } else {
            mTvAgainst.setTextColor(getResources().getColor(R.color.vote_color));
        }

        if (mAnswerInfo.getAgree_status() == 1) {
            mTvAgree.setTextColor(getResources().getColor(R.color.agree_color));
        } else {
            mTvAgree.setTextColor(getResources().getColor(R.color.vote_color));
        }
    }



    @OnClick({R.id.backbtn, R.id.tv_against, R.id.tv_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.tv_against:
                // Votes wait for the answer's detail, which holds both statuses.
                if (mAnswerInfo == null) {
                    break;
                }
                // Against is allowed only while agree_status is 0: against_status 0 casts a vote,
                // 1 cancels it, and any other value does nothing.
                if (mAnswerInfo.getAgree_status() == 0) {
                    if (mAnswerInfo.getAgainst_status() == 0) {
                        mPresenter.againstAnswer(App.getInstance().getUserInfo().getAccess_token(),mAnswerId);
                    } else if (mAnswerInfo.getAgainst_status() == 1) {
                        mPresenter.cancelAgainstAnswer(App.getInstance().getUserInfo().getAccess_token(),mAnswerId);
                    }
                } else {
                    ToastUtil.show("你已经赞成过了，不能再反对");
                }
                break;

            case R.id.tv_agree:
                if (mAnswerInfo == null) {
                    break;
                }
                // Mirror of the against branch: agreeing needs against_status 0, then agree_status
                // 0 casts and 1 cancels.
                if (mAnswerInfo.getAgainst_status() == 0) {
                    if (mAnswerInfo.getAgree_status() == 0) {
                        mPresenter.agreeAnswer(App.getInstance().getUserInfo().getAccess_token(),mAnswerId);
                    } else if (mAnswerInfo.getAgree_status() == 1) {
                        mPresenter.cancelAgreeAnswer(App.getInstance().getUserInfo().getAccess_token(),mAnswerId);
                    }
                } else {
                    ToastUtil.show("你已经反对过了，不能再赞成");
                }
                break;
        }
    }

    @Override
    public void onAnswerSuccess(AnswerDetailBean data) {
        // A null result leaves the screen as it was, with only the title shown.
        if (data != null) {
            mAnswerInfo = data;
            showAnswerDetail();
        }
    }

    @Override
    public void onAgreeSuccess(BaseResultBean data) {
        // The reply carries no counts, so status and count change locally: an agree count of 5
        // becomes 6 and the label turns to its highlight colour.
        if (data != null && data.isStatus()) {
            mAnswerInfo.setAgree_status(1);
            mAnswerInfo.setAgree_count(mAnswerInfo.getAgree_count() + 1);
            showBtnInfo();
        } else {
            ToastUtil.show("赞成操作失败");
        }
    }

    @Override
    public void onUnAgreeSuccess(BaseResultBean data) {
        if (data != null && data.isStatus()) {
            // Undoes a cast agree locally: status back to 0 and the count down by one, e.g. 6 to
            // 5.
            mAnswerInfo.setAgree_status(0);
            mAnswerInfo.setAgree_count(mAnswerInfo.getAgree_count() - 1);
            showBtnInfo();
        }else{
            ToastUtil.show("取消赞成操作失败");
        }
    }

    @Override
    public void onAgainstSuccess(BaseResultBean data) {
        if (data != null && data.isStatus()) {
            // Same local update for against: status 1 and the count up by one.
            mAnswerInfo.setAgainst_status(1);
            mAnswerInfo.setAgainst_count(mAnswerInfo.getAgainst_count() + 1);
            showBtnInfo();
        } else{
            ToastUtil.show("反对操作失败");
        }
    }

    @Override
    public void onUnAgainstSuccess(BaseResultBean data) {
        if (data != null && data.isStatus()) {
            // Status back to 0 and the against count down by one.
            mAnswerInfo.setAgainst_status(0);
            mAnswerInfo.setAgainst_count(mAnswerInfo.getAgainst_count() -1);
            showBtnInfo();
        }else{
            ToastUtil.show("取消反对操作失败");
        }
    }

    @Override
    public void onError(String errMsg) {
        // The presenter's message is shown as given.
        ToastUtil.show(errMsg);
    }
}
