/*
 * Shows the signed-in student's homework as a list grouped under one header per title, paged 20
 * items at a time with pull-to-refresh and load-more. Each request goes through the injected
 * presenter with the user's access token, an offset and a count, and the presenter answers in
 * onSuccess or onError. onSuccess appends the page to mDataList, and getGroups then rebuilds
 * mGroupList, which the adapter holds, from all of mDataList. mPage is the shared cursor: refresh
 * resets it, a full page advances it, and a short page turns load-more off. Tapping an item opens
 * HomeWorkDetailActivity with its id and a date-plus-week title.
 */
package com.dalvolor.student.ui.homework.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.homework.HomeWorkContract;
import com.dalvolor.student.model.bean.HomeWorkBean;
import com.dalvolor.student.presenter.homework.HomeWorkPresenter;
import com.dalvolor.student.ui.homework.adapter.HomeGroupAdapter;
import com.dalvolor.student.ui.homework.entity.ChildEntity;
import com.dalvolor.student.ui.homework.entity.GroupEntity;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkActivity extends BaseMvpActivity<HomeWorkPresenter> implements HomeWorkContract.View {


    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Every item loaded so far, across all pages; the groups are rebuilt from this list.
     */
    private ArrayList<HomeWorkBean> mDataList;
    /**
     * Backs the adapter and is cleared and refilled in place by getGroups, so it must not be
     * swapped for a new list.
     */
    private ArrayList<GroupEntity> mGroupList;
    private HomeGroupAdapter mAdapter;
    /**
     * Zero-based index of the next page to request.
     */
    private int mPage = 0;
    /**
     * Page size; a reply of exactly this many items means more may follow.
     */
    private static int mPageCount = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Start again from the first page; onSuccess drops the old items when mPage is 0.
                // Load-more, turned off by a short last page, is on again.
                mPage = 0;
                mRefreshLayout.setEnableLoadMore(true);
                getHomeWorkList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getHomeWorkList();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void initEventAndData() {
        // The lists and adapter are made before the first request, because onSuccess writes into
        // them.
        initAdapter();
        getHomeWorkList();
    }

    private void initAdapter() {
        mDataList = new ArrayList<>();
        mGroupList = new ArrayList<>();
        mAdapter = new HomeGroupAdapter(this, mGroupList);
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Header for the detail screen: the group's date text followed by its week text.
                String title = mGroupList.get(groupPosition).getS_date() + mGroupList.get(groupPosition).getS_week();
                HomeWorkBean homeWorkBean = mGroupList.get(groupPosition).getChildren().get(childPosition).getHomewrok();
                // A child without homework data opens nothing and shows a toast instead.
                if(homeWorkBean != null) {
                    HomeWorkDetailActivity.startActivity(mContext,homeWorkBean.getId(),title);
                } else {
                    ToastUtil.show("参数错误!");
                }
            }
        });
        mRvList.setAdapter(mAdapter);
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_homework);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void getHomeWorkList() {
        // The offset is page times size: with mPage 2 the request asks for 20 items starting at
        // offset 40.
        mPresenter.getHomeWorkList(App.getInstance().getUserInfo().getAccess_token(), mPage * mPageCount, mPageCount);
    }

    @Override
    public void onSuccess(List<HomeWorkBean> data) {
        // Page 0 means a first load or a refresh, so older items are dropped before this page is
        // added.
        if (mPage == 0) {
            mDataList.clear();
        }
        // A full page of 20 moves on to the next offset; fewer items, or null, means the end was
        // reached and load-more is switched off.
        if (data != null && data.size() == mPageCount) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (data != null) {
            mDataList.addAll(data);
        }
        // Groups are rebuilt from the whole list, not just the new page, so items with the same
        // title from two pages land in one group.
        getGroups();
        closeRefView();
    }

    /**
     * Only stops the spinners; mPage is unchanged, so the next load-more asks for the same offset
     * again.
     */
    @Override
    public void onError(String errMsg) {
        closeRefView();
    }

    /**
     * Ends both refresh and load-more, since either one may have started the request.
     */
    private void closeRefView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initInject() {
        this.getActivityComponent().inject(this);
    }

    public void getGroups() {
        // Groups keep the first-seen order of their titles in mDataList; repeats are skipped by a
        // linear contains check.
        mGroupList.clear();
        /**
         * 按日期分组
         */
        ArrayList<String> groupNames = new ArrayList<>();
        for (HomeWorkBean homeWorkBean : mDataList) {
            if (!groupNames.contains(homeWorkBean.getHomeTitle())) {
                groupNames.add(homeWorkBean.getHomeTitle());
            }
        }
        for (String sdate : groupNames) {
            ArrayList<ChildEntity> children = new ArrayList<>();
            String week = "";
            boolean isToday;
            // Today's group is found by comparing the full, untrimmed title with
            // AppTools.getToDay().
            if(AppTools.getToDay().equals(sdate)) {
                isToday = true;
            } else {
                isToday = false;
            }
            // Each group gets every item with an equal title, in list order.
            for (HomeWorkBean homeWorkBean : mDataList) {
                if (sdate.equals(homeWorkBean.getHomeTitle())) {
                    children.add(new ChildEntity(homeWorkBean));
                }
            }
            if (children.size() > 0) {
                // The week text comes from the first child's post time, turned into a string.
                week = AppTools.getWeekOfDate(children.get(0).getHomewrok().getPost_time() + "");
            }
            // Matching and the today check run before this trim because both need the full title;
            // a 10-character title keeps its last 5 characters.
            if (sdate.length() > 5) {
                sdate = sdate.substring(5, sdate.length());
            }
            mGroupList.add(new GroupEntity(week, sdate, isToday, children));
        }
        mAdapter.notifyDataChanged();
    }

}
