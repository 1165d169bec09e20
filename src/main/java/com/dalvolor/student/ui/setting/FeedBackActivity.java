/*
 * Feedback screen: a header submit button sends the typed text through the presenter, and a text
 * watcher keeps a live character count that turns red from 150 characters on. The presenter
 * answers through onSuccess, which toasts success or failure from the result's status, or onError,
 * which always shows the failure text.
 */
package com.dalvolor.student.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.common.FeedBackContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.presenter.common.FeedBackPresenter;
import com.dalvolor.student.util.NoDoubleClickListener;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackContract.View {


    //头部
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    //反馈内容输入框
    @BindView(R.id.et_content)
    EditText mEtContent;
    //反馈字数
    @BindView(R.id.tv_word_num)
    TextView mTvWordNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        // Attached here so the counter follows every edit, including text set in code.
        mEtContent.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_feedback);
        mHeaderLayout.setTitleTextStyle(true);
        // The header's right button submits; empty text is refused with a prompt and nothing is
        // sent.
        mHeaderLayout.showRightButton(R.string.submit_btn, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //提交按钮被点击
                String content = mEtContent.getText().toString();
                // toString never returns null here, so only the length test matters; a single
                // space still counts as content.
                if (content != null && content.length() > 0) {
                    // Sends the text with the stored access token; the field is not cleared on
                    // success.
                    mPresenter.addFeedBack(App.getInstance().getUserInfo().getAccess_token(), content);
                } else {
                    ToastUtil.show(R.string.please_input_feedback_info);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(BaseResultBean data) {
        if (data != null && data.isStatus()) {
            ToastUtil.show(R.string.feedback_suc);
        } else {
            ToastUtil.show(R.string.feedback_fail);
        }
    }

    @Override
    public void onError(String errMsg) {
        // errMsg is ignored; the user sees the generic failure text.
        ToastUtil.show(R.string.feedback_fail);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the full length, not what is left: 149 characters keep it gray, 150 or more
            // turn it red. It only colors the counter and does not cut the text.
            mTvWordNum.setText(s.length() + "");
            if (s.length() >= 150) {//150个字符提示
                mTvWordNum.setTextColor(Color.RED);
            } else {
                mTvWordNum.setTextColor(Color.GRAY);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
