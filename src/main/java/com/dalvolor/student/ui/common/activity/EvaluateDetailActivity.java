/*
 * Shows one award's details. The screen reads an id from its intent extras, asks the presenter for
 * the matching record and, on success, fills in the name, giver, comment, icon and the grid of
 * awarded students. The grid's list is created before the request is sent, and showData refills
 * that same list in place. Errors from the presenter are shown as a toast with their message.
 */
package com.dalvolor.student.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.common.EvaluateDetailContract;
import com.dalvolor.student.model.bean.CourseEvaluateBean;
import com.dalvolor.student.model.bean.CourseEvaluateUserBean;
import com.dalvolor.student.presenter.common.EvaluateDetailPresenter;
import com.dalvolor.student.ui.common.adapter.EvaluateStudentsAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 奖杯详情页面
 */

public class EvaluateDetailActivity extends BaseMvpActivity<EvaluateDetailPresenter> implements EvaluateDetailContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;//头部控件
    @BindView(R.id.rv_list)
    RecyclerView mRvList;//获奖学生列表
    @BindView(R.id.tv_evaluate_name)
    TextView mTvEvaluateName;//评价名称
    @BindView(R.id.item_icon)
    ImageView mIVEvaluateIcon;//评价图标
    @BindView(R.id.tv_time)
    TextView mTvEvaluateTime;//评价时间
    @BindView(R.id.tv_publish_name)
    TextView mTvPublishName;//颁奖人
    @BindView(R.id.tv_eval_content)
    TextView mTvContent;//评价评语
    @BindView(R.id.winning_number)
    TextView mTvWinningNumber;//获奖人数

    private EvaluateStudentsAdapter mAdapter;
    private String mEvaluateId;
    private String mCourseDate;
    /**
     * Held by the adapter for the whole screen; showData clears and refills it rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private ArrayList<CourseEvaluateUserBean> mDatalist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        // Lays the students out eight per row, and the spacing decoration is built with 20.
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 8));
        mRvList.addItemDecoration(new SpaceItemDecoration(20));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void initEventAndData() {
        // The adapter is set first so an early response finds mDatalist ready. Without extras no
        // request is sent and the screen stays empty.
        initAdapter();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEvaluateId = bundle.getString("id");
            //根据奖杯id查询奖杯详情
            mPresenter.getCourseEvaluateDetail(App.getInstance().getUserInfo().getAccess_token(), mEvaluateId);
        }

    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_evaluate);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void initAdapter() {
        mDatalist = new ArrayList<>();
        mAdapter = new EvaluateStudentsAdapter(mContext, mDatalist);
        mRvList.setAdapter(mAdapter);
    }

    private void showData(CourseEvaluateBean data) {
        mTvEvaluateName.setText(data.getMedal_name());
        // Puts the giver's name into the course_evaluate_username format string.
        mTvPublishName.setText(String.format(getString(R.string.course_evaluate_username), data.getUser_name()));
        mTvContent.setText(data.getDescription());
        // The time is set only when mCourseDate is non-null; otherwise the layout's own text
        // stays.
        if (mCourseDate != null) {
            mTvEvaluateTime.setText(mCourseDate);
        }
        //加载展示数据
        if (data.getTarget_user() != null && data.getTarget_user().size() > 0) {
            mDatalist.clear();
            mDatalist.addAll(data.getTarget_user());
            mAdapter.notifyDataSetChanged();
            //获奖人数
            if (data.getType() == 1) {
                mTvWinningNumber.setText(String.format(getString(R.string.course_evaluate_number_1), "" + data.getTarget_user().size()));
            } else {
                mTvWinningNumber.setText(String.format(getString(R.string.course_evaluate_number_2), "" + data.getTarget_user().size()));
            }
        }
        // The icon loads whether or not there are target users.
        AppTools.loadImg(mContext, data.getMedal_icon(), mIVEvaluateIcon);
    }


    /**
     * Packs the award id under the key "id" that initEventAndData reads.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(CourseEvaluateBean data) {
        // A null result is ignored, leaving the screen as it was.
        if (data != null) {
            showData(data);
        }
    }

    @Override
    public void onError(String errMsg) {
        ToastUtil.show(errMsg);
    }
}
