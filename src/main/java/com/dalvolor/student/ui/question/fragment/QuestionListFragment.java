/*
 * Shows a pull-to-refresh list of questions, either the user's own or all of them, chosen by the
 * type string given to newInstance. The type is stored in the arguments and read back in onCreate.
 * getQuestionList uses it to pick the presenter call, asking for rows at offset mPage *
 * mPageCount. Results arrive in onQuestionSuccess, which replaces the list on page 0, appends
 * otherwise, advances the page on a full response and turns load-more off on a short or null one.
 * Refresh resets the page and turns load-more back on, while row taps are handled inside
 * QuestionListAdapter.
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

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.question.QuestionContract;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.model.bean.QuestionBean;
import com.dalvolor.student.presenter.question.QuestionPresenter;
import com.dalvolor.student.ui.question.adapter.QuestionListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseMvpFragment<QuestionPresenter> implements QuestionContract.View {

    /**
     * These are the accepted values for newInstance. With any other string, getQuestionList sends
     * no request.
     */
    public static final String MY_QUESTION = "my_question";
    public static final String ALL_QUESTION = "all_question";
    /**
     * Bundle key under which newInstance stores the question type.
     */
    private static final String QUESTION_TYPE = "xk_question_type";
    private String mQuestionType;
    private static int mPageCount = 10;
    private int mPage = 0;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private ArrayList<QuestionBean> mDataList;
    private QuestionListAdapter mAdapter;

    /**
     * Passing the type through the arguments, not through a field, lets the framework restore it
     * when it recreates the fragment.
     */
    public static QuestionListFragment newInstance(String questionType) {
        QuestionListFragment fragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putString(QUESTION_TYPE, questionType);
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQuestionType = getArguments().getString(QUESTION_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(getActivity());
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(mVLinearLayoutManager);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes onQuestionSuccess replace the list instead of appending to
                // it. Load-more, turned off by a short last page, is on again.
                mPage = 0;
                mRefreshLayout.setEnableLoadMore(true);
                getQuestionList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getQuestionList();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        initAdapter();
        getQuestionList();
    }

    private void initAdapter() {
        mPage = 0;
        mDataList = new ArrayList<>();
        mAdapter = new QuestionListAdapter(mActivity, mDataList);
        mRvList.setAdapter(mAdapter);
    }

    private void getQuestionList() {
        // Both branches send the same token, offset and count, and only the presenter method
        // differs.
        if (mQuestionType.equals(MY_QUESTION)) {
            mPresenter.getMyQuestion(App.getInstance().getUserInfo().getAccess_token(), mPage * mPageCount, mPageCount);
        } else if (mQuestionType.equals(ALL_QUESTION)) {
            mPresenter.getAllQuestion(App.getInstance().getUserInfo().getAccess_token(), mPage * mPageCount, mPageCount);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void onQuestionSuccess(List<QuestionBean> data) {
        // Clearing only on page 0 keeps the old rows visible during a refresh until the new ones
        // arrive.
        if (mPage == 0) {
            mDataList.clear();
        }
        // A null response counts as a short page: load-more turns off and nothing is added.
        // Example: 10 rows move mPage from 0 to 1, so the next load asks for offset 10. 3 rows
        // then leave mPage at 1 and stop further loading.
        if (data != null && data.size() == mPageCount) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (data != null) {
            mDataList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        closeRefView();
    }

    /**
     * This fragment requests only questions, so answer results are ignored.
     */
    @Override
    public void onAnswerSuccess(List<AnswerBean> data) {

    }

    @Override
    public void onError(String errMsg) {
        // The page index is not changed, so a retry asks for the same rows.
        closeRefView();
    }

    /**
     * Ends whichever indicator is running, refresh or load-more, since both kinds of request reach
     * this same callback.
     */
    private void closeRefView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
