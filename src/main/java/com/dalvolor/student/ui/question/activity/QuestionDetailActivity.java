/*
 * Shows one question and a paged list of its answers. It reads the question id and title from the
 * launching intent, which startActivity builds, and asks the presenter for the detail and the
 * first answer page. Results come back through the contract callbacks: onQuestionSuccess stores
 * mQuestion and fills the header, and onAnswerSuccess merges each page into mDataList, the same
 * list the adapter displays. The collection button adds or removes the question through the
 * presenter according to mQuestion's is_collect flag. The success callbacks then flip that flag
 * and the button text, so the next click does the opposite.
 */
package com.dalvolor.student.ui.question.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.question.QuestionDetailContract;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.presenter.question.QuestionDetailPresenter;
import com.dalvolor.student.ui.question.adapter.AnswerAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.AppBarStateChangeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends BaseMvpActivity<QuestionDetailPresenter> implements QuestionDetailContract.View {


    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R.id.tag_groups)
    TagContainerLayout mTagGroups;
    @BindView(R.id.tv_collection_btn)
    TextView mTvCollectionBtn;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_collection)
    TextView mTvCollecton;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_content)
    TextView mTvContent;


    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRcvList;

    /**
     * Read from the intent extras. The title is also shown in the collapsed toolbar and passed on
     * to the answer screens.
     */
    private String mQuestionId;
    private String mQuestionTitle;
    private AnswerAdapter mAdapter;
    /**
     * The very list given to AnswerAdapter, so changes to it show only after notifyDataSetChanged.
     */
    private ArrayList<AnswerDetailBean> mDataList;
    /**
     * Page size sent with each request, and also the test for more data: only a page of exactly
     * this many items keeps load-more on.
     */
    private static int mPageCount = 10;
    /**
     * One-based number of the next page to request. Only onAnswerSuccess advances it, and only
     * when a full page arrives.
     */
    private int mPage = 1;
    /**
     * Null until onQuestionSuccess; it holds the collection state that onClick and the collection
     * callbacks read and change.
     */
    private QuestionDetailBean mQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the cache directory RichText uses when showQuestion renders the question content
        // into mTvContent.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initView() {
        intToolBar();

        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(this);
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvList.setLayoutManager(mVLinearLayoutManager);

        mRcvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which matches the rows because the adapter
                // shows that same list.
                AnswerDetailActivity.startActivity(QuestionDetailActivity.this, mDataList.get(position).getId(), mQuestionTitle);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and onAnswerSuccess clears the list when it gets
                // page 1. Load-more, turned off by a short last page, is on again.
                mPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                getAnswerList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for mPage as it stands, which onAnswerSuccess has already moved past the
                // last full page.
                getAnswerList();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initEventAndData() {

        initData();
        intBarLayout();
        initAdapter();
    }

    private void intToolBar() {
        setSupportActionBar(mToolBar);
        //显示返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void intBarLayout() {

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any state other than these two leaves the title as it was.
                if (state == State.EXPANDED) {
                    //展开状态
                    mTvTitle.setText(getText(R.string.title_question_detail));
                    mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);

                } else if (state == State.COLLAPSED) {

                    //折叠状态
                    mTvTitle.setText(mQuestionTitle);
                    mTvTitle.setGravity(Gravity.LEFT);
                }
            }
        });
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, nothing is requested and mQuestionId stays null.
        if (bundle != null) {
            mQuestionId = bundle.getString("id");
            mQuestionTitle = bundle.getString("title");
            mTvQuestionTitle.setText(mQuestionTitle);
            getQuestionDetail();
            getAnswerList();
        }
    }

    private void getQuestionDetail() {
        // The access token is read from the stored user info on every request.
        mPresenter.getQuestionDetail(App.getInstance().getUserInfo().getAccess_token(), mQuestionId);
    }

    private void getAnswerList() {
        mPresenter.getAnswerList(App.getInstance().getUserInfo().getAccess_token(), mQuestionId, mPageCount, mPage);
    }

    private void initAdapter() {
        mDataList = new ArrayList<>();
        mAdapter = new AnswerAdapter(this, mDataList);
        mRcvList.setAdapter(mAdapter);
    }


    @Override
    protected void initInject() {
        // Through the injector, this is what sets mPresenter, which every request in this class
        // uses.
        getActivityComponent().inject(this);
    }

    /**
     * Both bound buttons arrive here and are told apart by view id.
     */
    @OnClick({R.id.tv_answer_btn, R.id.tv_collection_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_answer_btn:
                AddAnswerActivity.startActivity(this, mQuestionId, mQuestionTitle);
                break;
            case R.id.tv_collection_btn:

                String type = "question";
                // mQuestion is set only in onQuestionSuccess, so nothing is sent before the detail
                // has loaded. A value of 0 adds the collection, 1 removes it, and any other value
                // sends nothing.
                if (mQuestion == null) {
                    break;
                }
                if (mQuestion.getIs_collect() == 0) {
                    mPresenter.addCollection(App.getInstance().getUserInfo().getAccess_token(), mQuestionId, type);
                } else if (mQuestion.getIs_collect() == 1) {
                    mPresenter.delCollection(App.getInstance().getUserInfo().getAccess_token(), mQuestionId, type);
                }
                break;
        }
    }

    private void showQuestion() {
        if (mQuestion != null) {

            mTvUserName.setText(mQuestion.getUser_name());
            AppTools.loadCircleImg(this, mQuestion.getUser_avatar(), mImgIcon);
            // Each count is formatted into its string resource's placeholder.
            mTvCollecton.setText(String.format(getString(R.string.collection_count), mQuestion.getCollect_count()));
            mTvAnswer.setText(String.format(getString(R.string.question_answer_count), mQuestion.getAnswer_num()));

            // Only a flag of 1 shows the remove label. Every other value shows the add label.
            if (mQuestion.getIs_collect() == 1) {
                mTvCollectionBtn.setText("取消收藏");
            } else {
                mTvCollectionBtn.setText("收藏问题");
            }
            RichText.from(mQuestion.getContent()).into(mTvContent);
            // Tags are set only when the bean has a tag list; getTagString gives the form the tag
            // view takes.
            if (mQuestion.getTags() != null) {
                mTagGroups.setTags(mQuestion.getTagString());
            }
        }

    }

    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones initData reads back.
        bundle.putString("id", id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onQuestionSuccess(QuestionDetailBean data) {
        mQuestion = data;
        showQuestion();

    }

    @Override
    public void onAnswerSuccess(List<AnswerDetailBean> data) {
        // Page 1 comes from the first load or a refresh, so the old rows are dropped and replaced
        // instead of appended to.
        if (mPage == 1) {
            mDataList.clear();
        }
        // Example with 23 answers: page 1 returns 10, so mPage becomes 2; page 2 returns 10, so
        // mPage becomes 3; page 3 returns 3, so load-more is turned off and mPage stays at 3. A
        // null list counts as a short page.
        if (data != null && data.size() == mPageCount) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (data != null) {
            mDataList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // Stops whichever indicator, refresh or load-more, started this request.
        closeRefView();

    }

    @Override
    public void onCollectionSuccess(BaseResultBean data) {

        if (data != null && data.isStatus()) {
            ToastUtil.show(R.string.collection_success);
            // mQuestion is non-null here because onClick sends no collection request without it.
            // Setting the flag makes the next click remove the collection.
            mQuestion.setIs_collect(1);
            mTvCollectionBtn.setText("取消收藏");
        } else {
            ToastUtil.show(R.string.collection_fail);
        }
    }

    @Override
    public void onDelCollectionSuccess(BaseResultBean data) {
        if (data != null && data.isStatus()) {
            ToastUtil.show(R.string.collection_del_success);
            // Resetting the flag makes the next click add the collection again.
            mQuestion.setIs_collect(0);
            mTvCollectionBtn.setText("收藏问题");
        } else {
            ToastUtil.show(R.string.collection_del_fail);
        }
    }

    @Override
    public void onError(String errMsg) {
        // The spinners are stopped on failure too. mPage is left unchanged, so the next load-more
        // asks for the same page again.
        closeRefView();
        ToastUtil.show(errMsg);
    }

    private void closeRefView() {
        // Both are finished because this is shared by refresh and load-more and does not know
        // which one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
