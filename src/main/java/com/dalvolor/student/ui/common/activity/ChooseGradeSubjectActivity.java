/*
 * Lets the user pick a grade or a subject from a list and hands the choice back through EventBus.
 * startActivity puts type, code and xd into the extras; initEventAndData reads them, sets the
 * title, asks the presenter for grades using the token and user id, or for subjects using the
 * token and xd, and builds the adapter. onGradeSuccess and onSubjectSuccess refill the shared list
 * as ValueNameBean rows; tapping a row posts a ChooseGradeSubjectEvent with the type and that row,
 * then closes the screen.
 */
package com.dalvolor.student.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.common.GradeSubjectContract;
import com.dalvolor.student.event.ChooseGradeSubjectEvent;
import com.dalvolor.student.model.bean.GradeBean;
import com.dalvolor.student.model.bean.SubjectBean;
import com.dalvolor.student.model.bean.ValueNameBean;
import com.dalvolor.student.presenter.common.GradeSubjectPresenter;
import com.dalvolor.student.ui.common.adapter.ChooseListAdapter;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择年级和科目
 */
public class ChooseGradeSubjectActivity extends BaseMvpActivity<GradeSubjectPresenter> implements GradeSubjectContract.View {
    /**
     * Sent as the "type" extra and carried back in the event so the receiver can tell a grade
     * choice from a subject choice.
     */
    public static final int TYPE_GRADE = 1;
    public static final int TYPE_SUBJECT = 2;


    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;


    /**
     * Stays 0 until the extras are read; 0 matches neither type, so nothing is requested.
     */
    private int mType = 0;
    private ChooseListAdapter mAdapter;
    /**
     * Code passed in by the caller and handed to ChooseListAdapter along with the rows.
     */
    private String mSelectCode;
    private ArrayList<ValueNameBean> mDataList;
    /**
     * Read only for TYPE_SUBJECT and forwarded to getSubjectList.
     */
    private String mXdCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 头部设置
        initHead();

        // 列表布局
        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(this);
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mVLinearLayoutManager);

        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDataList directly, which is the same list the adapter
                // shows.
                ValueNameBean data = mDataList.get(position);
                // The event carries mType, so one subscriber can handle both kinds of choice; the
                // screen closes right after posting.
                EventBus.getDefault().post(new ChooseGradeSubjectEvent(mType, data));
                finish();
            }
        });
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_choose);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_grade_subject;
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras mType stays 0, the title stays as set in initHead, no request is made and
        // the list stays empty.
        if (null != bundle) {
            mType = bundle.getInt("type");
            mSelectCode = bundle.getString("code");
            if (mType == TYPE_GRADE) {
                mPresenter.getGradeList(App.getInstance().getUserInfo().getAccess_token(),
                        App.getInstance().getUserInfo().getUser_id());

                mHeaderLayout.showTitle(R.string.title_choose_grade);
            } else if (mType == TYPE_SUBJECT) {
                mXdCode = bundle.getString("xd");
                mHeaderLayout.showTitle(R.string.title_choose_subject);
                mPresenter.getSubjectList(App.getInstance().getUserInfo().getAccess_token(), mXdCode);
            }
        }
        initAdapter();
    }

    private void initAdapter() {
        mDataList = new ArrayList<>();
        mAdapter = new ChooseListAdapter(this, mDataList, mSelectCode);
        mRvList.setAdapter(mAdapter);
    }

    /**
     * xd is only used when type is TYPE_SUBJECT; for grades it is stored but not read.
     */
    public static void startActivity(Context context, int type, String code, String xd) {
        Intent intent = new Intent(context, ChooseGradeSubjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("code", code);
        bundle.putString("xd", xd);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onGradeSuccess(List<GradeBean> data) {
        // A null result keeps the current rows; otherwise the list is replaced, and each grade row
        // keeps that grade's xd value.
        if (data != null) {
            mDataList.clear();
            for (GradeBean grade : data) {
                mDataList.add(new ValueNameBean(grade.getXd(), grade.getCode(), grade.getName()));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubjectSuccess(List<SubjectBean> data) {
        if (data != null) {
            mDataList.clear();
            for (SubjectBean subject : data) {
                // Subjects have no xd, so their rows carry an empty string in that slot.
                mDataList.add(new ValueNameBean("", subject.getCode(), subject.getName()));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errMsg) {
        // Shows the message with an "err___" prefix; the list is left unchanged.
        ToastUtil.show("err___" + errMsg);
    }
}
