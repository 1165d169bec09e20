/*
 * Shows the signed-in user's collected questions in a vertical list with pull-to-refresh and
 * load-more paging. initEventAndData builds the adapter over mDataList and asks the presenter for
 * page 1, refresh starts again from page 1, and load-more asks for the current mPage. Results come
 * back in onQuestionSuccess, which clears the list on page 1, appends the rows and moves to the
 * next page only after a full page; errors only stop the refresh and loading indicators. The
 * adapter shows mDataList itself, so the list is changed in place and then notifyDataSetChanged is
 * called.
 */
package com.dalvolor.student.ui.collection.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.collection.CollectionQuestionContract;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.presenter.collection.CollectionQuestionPresenter;
import com.dalvolor.student.ui.collection.adapter.QuestionCollectionAdapter;
import com.dalvolor.student.widget.HeaderLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏问题
 */
public class CollectionsActivity extends BaseMvpActivity<CollectionQuestionPresenter> implements CollectionQuestionContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;


    private QuestionCollectionAdapter mAdapter;
    private ArrayList<QuestionDetailBean> mDataList;
    /**
     * Page size sent with each request and compared with the number of rows returned to decide
     * whether another page may exist.
     */
    private static int mPageCount = 10;
    /**
     * Next page to request, counted from 1; only onQuestionSuccess moves it forward, and only
     * after a full page.
     */
    private int mPage = 1;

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

        // 刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so onQuestionSuccess clears the old rows before adding the new
                // ones. Load-more, turned off by a short last page, is on again.
                mPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                getQuestionList();
            }
        });

        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage was already moved past the last full page, so after page 1 returned 10
                // rows this asks for page 2.
                getQuestionList();
            }
        });

    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_collections);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collections;
    }

    @Override
    protected void initEventAndData() {
        initAdapter();
    }

    private void initAdapter() {
        mPage = 1;
        // The adapter keeps this same list object, so later code must fill or clear it rather than
        // assign a new list.
        mDataList = new ArrayList<>();
        mAdapter = new QuestionCollectionAdapter(CollectionsActivity.this, mDataList);
        mRvList.setAdapter(mAdapter);

        getQuestionList();
    }

    private void getQuestionList() {
        // The access token is read from the App's user info on every request.
        mPresenter.getCollectionQuestion(App.getInstance().getUserInfo().getAccess_token(), mPageCount, mPage);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onQuestionSuccess(List<QuestionDetailBean> data) {
        if (mPage == 1) {
            mDataList.clear();
        }

        // For example, page 1 with 10 rows sets mPage to 2 and keeps load-more on; page 2 with 4
        // rows leaves mPage at 2 and turns load-more off. A null result counts as a short page.
        if (data != null && data.size() == mPageCount) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        if (data != null) {
            mDataList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // Both indicators are ended whichever gesture started the request.
        closeRefView();
    }

    @Override
    public void onError(String errMsg) {
        // mPage and the list stay as they were, so the next refresh or load-more asks for the same
        // page again.
        closeRefView();
    }

    private void closeRefView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
