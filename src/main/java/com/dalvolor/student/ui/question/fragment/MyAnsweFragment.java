/*
 * Shows the signed-in user's answers in a pull-to-refresh list, ten at a time. getAnswerList asks
 * the presenter for rows at offset mPage * mPageCount using the user's access token, and the
 * result comes back through onAnswerSuccess. That callback clears the list on page 0, appends the
 * new rows, advances mPage on a full page and turns load-more off on a short one. Refresh resets
 * mPage and turns load-more back on, and tapping a row opens the detail screen for that answer's
 * question. mDataList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.dalvolor.student.ui.question.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.question.QuestionContract;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.model.bean.QuestionBean;
import com.dalvolor.student.presenter.question.QuestionPresenter;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.dalvolor.student.ui.question.adapter.MyAnswerAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAnsweFragment extends BaseMvpFragment<QuestionPresenter> implements QuestionContract.View {


    /**
     * Page size, and also the row count a response must reach for another page to be requested.
     */
    private static int mPageCount = 10;
    /**
     * Zero-based index of the next page to request. A value of 0 also tells onAnswerSuccess to
     * replace the list instead of appending to it.
     */
    private int mPage = 0;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private ArrayList<AnswerBean> mDataList;
    private MyAnswerAdapter mAdapter;

    public static MyAnsweFragment newInstance()  {
        return new MyAnsweFragment();
    }

    public MyAnsweFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_answe;
    }

    @Override
    protected void initView() {
        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(getActivity());
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mVLinearLayoutManager);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly, which works because the adapter shows that
                // same list. The question id is turned into a String for the call.
                QuestionDetailActivity.startActivity(mActivity,
                        mDataList.get(position).getQuestion_id() + "",
                        mDataList.get(position).getQuestion_title());
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes onAnswerSuccess clear the old rows before adding the new
                // ones. Load-more, turned off by a short last page, is on again.
                mPage = 0;
                mRefreshLayout.setEnableLoadMore(true);
                getAnswerList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mPage as last advanced by onAnswerSuccess, so after two full pages this
                // asks for offset 20.
                getAnswerList();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The adapter and list must exist before the first request, because onAnswerSuccess writes
        // into mDataList.
        initAdapter();
        getAnswerList();
    }

    private void initAdapter() {
        mPage = 0;
        mDataList = new ArrayList<>();
        mAdapter = new MyAnswerAdapter(mActivity, mDataList);
        mRvList.setAdapter(mAdapter);
    }

    private void getAnswerList() {
        // The offset is a row count, not a page number: mPage 1 with a page size of 10 asks for 10
        // rows starting at row 10.
        mPresenter.getMyAnswer(App.getInstance().getUserInfo().getAccess_token(), mPage * mPageCount, mPageCount);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * This fragment only calls getMyAnswer, so question results are not expected and are ignored.
     */
    @Override
    public void onQuestionSuccess(List<QuestionBean> data) {

    }

    @Override
    public void onAnswerSuccess(List<AnswerBean> data) {
        if (mPage == 0) {
            mDataList.clear();
        }
        // Example: 10 rows move mPage from 0 to 1. 4 rows leave mPage as it is and switch
        // load-more off until the next refresh.
        if (data.size() == mPageCount) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
        closeRefView();
    }

    /**
     * mPage is left alone on failure, so the next refresh or load-more asks for the same offset
     * again.
     */
    @Override
    public void onError(String errMsg) {
        closeRefView();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Both indicators are finished because nothing records whether a refresh or a load-more
     * started the request.
     */
    private void closeRefView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
