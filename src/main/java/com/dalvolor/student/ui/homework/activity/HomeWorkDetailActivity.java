/*
 * Shows one homework item: its subject icon, title, author, due time, state, text, the student's
 * turned-in content and impression, pictures, attachment names and a paged list of comments. It
 * reads the id and header title from the extras set by startActivity, then asks the presenter for
 * the detail and the first comment page together. The detail reply fills the views; comment
 * replies go through mPage, which starts at 1, moves on after each full page of 10 and is reset by
 * pull-to-refresh. The three adapters hold mPics, mFileNames and mCommentList, which are changed
 * in place and then notified.
 */
package com.dalvolor.student.ui.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import cn.leancloud.chatkit.dalvolor.DoDoSubjectLogo;
import com.dalvolor.student.contract.homework.HomeWorkDetailContract;
import com.dalvolor.student.model.bean.AttachmentBean;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.model.bean.HomeWorkDetailBean;
import com.dalvolor.student.presenter.homework.HomeWorkDetailPresenter;
import com.dalvolor.student.ui.common.adapter.CommentAdapter;
import com.dalvolor.student.ui.homework.adapter.HomeWorkDetailAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailActivity extends BaseMvpActivity<HomeWorkDetailPresenter> implements HomeWorkDetailContract.View {


    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_homework_title)
    TextView mTvHomeWorkTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_turn_content)
    TextView mTvTurnContent;
    @BindView(R.id.tv_turn_impression)
    TextView mTvTurnImpression;
    @BindView(R.id.rvc_imgs)
    RecyclerView mRvcImgs;
    @BindView(R.id.rvc_commons)
    RecyclerView mRvcCommon;
    @BindView(R.id.rvc_files)
    RecyclerView mRvcFiles;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * Homework id and header title from the launch extras; mId is sent with every request.
     */
    private String mTitle, mId;
    private HomeWorkDetailAdapter mPicAdapter, mFileAdapter;
    private CommentAdapter mCommentAdapter;
    private ArrayList<String> mPics = new ArrayList<>();
    private ArrayList<AttachmentBean> mFiles = new ArrayList<>();
    /**
     * Filenames of mFiles in the same order, so position i in the file list is attachment i.
     */
    private ArrayList<String> mFileNames = new ArrayList<>();
    private ArrayList<CommentBean> mCommentList = new ArrayList<>();
    /**
     * mPage is one-based and names the page to request next; mPageSize is the number of comments
     * per page.
     */
    private int mPage = 1, mPageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RichText's cache directory is set up as soon as the screen is created.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initView() {
        initHead();
        // Each RecyclerView gets its own layout manager, as one manager can't serve two lists:
        // pictures scroll sideways, files and comments scroll down.
        LinearLayoutManager mHLinearLayoutManager = new LinearLayoutManager(this);
        mHLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvcImgs.setLayoutManager(mHLinearLayoutManager);

        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(this);
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvcFiles.setLayoutManager(mVLinearLayoutManager);

        LinearLayoutManager mVcLinearLayoutManager = new LinearLayoutManager(this);
        mVcLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvcCommon.setLayoutManager(mVcLinearLayoutManager);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads only the comments, not the homework detail. onSuccess drops old
                // comments when mPage is 1. Load-more, turned off by a short page, is on again.
                mPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                getCommentList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCommentList();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_work_detail;
    }

    @Override
    protected void initEventAndData() {
        initAdapter();
        // With no extras there is no id, so nothing is requested and the screen keeps its default
        // title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mId = bundle.getString("id");
            // The passed title replaces the default one set in initHead.
            if (mTitle != null) {
                mHeaderLayout.showTitle(mTitle);
            }
            // Detail and first comment page are requested back to back without waiting, so either
            // reply can arrive first.
            mPresenter.getHomeWorkDetail(App.getInstance().getUserInfo().getAccess_token(), mId);
            getCommentList();
        }
    }

    private void getCommentList() {
        // Argument order is token, homework id, page size, then page number.
        mPresenter.getCommentList(App.getInstance().getUserInfo().getAccess_token(),mId, mPageSize, mPage);
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_homework_detail);
        mHeaderLayout.setTitleTextStyle(true);
    }

    /**
     * The keys "id" and "title" must match the ones read in initEventAndData.
     */
    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private void showHomeWork(HomeWorkDetailBean data) {
        if (data != null) {
            try {
                // A failing logo lookup or load is caught, leaving the icon unset while the other
                // fields still fill.
                AppTools.loadCircleImg(mContext, DoDoSubjectLogo.SUBJECT_ID_LOGO.get(data.getSubject_name()), mImgIcon);
            } catch (Exception e) {
            }
            mTvHomeWorkTitle.setText(data.getTitle());
            // Author and due time are put into format strings taken from resources.
            mTvAuthor.setText(String.format(getResources().getString(R.string.homework_author), data.getUser_name()));
            mTvState.setText(data.getStateName());
            if (data.getDescription() != null) {
                // The description goes through splitAndFilterString with its own full length as
                // the limit.
                mTvContent.setText(AppTools.splitAndFilterString(data.getDescription(),data.getDescription().length()));
            }
            mTvTime.setText(String.format(getResources().getString(R.string.homework_end_time), AppTools.getAnswerTime(data.getDuedate() + "")));
            mTvTurnContent.setText(data.getTurn_content());
            // Impression codes 1 to 4 pick a fixed label; any other code leaves the view's text as
            // it was.
            switch (data.getTurn_impression()) {
                case 1:
                    mTvTurnImpression.setText("喜欢");
                    break;
                case 2:
                    mTvTurnImpression.setText("轻松");
                    break;
                case 3:
                    mTvTurnImpression.setText("不会做");
                    break;
                case 4:
                    mTvTurnImpression.setText("有难度");
                    break;
            }
            // Pictures are replaced only when the reply has at least one; a null or empty list
            // keeps what is already shown.
            if (data.getSsignment_pic() != null && data.getSsignment_pic().size() > 0) {
                mPics.clear();
                mPics.addAll(data.getSsignment_pic());
                mPicAdapter.notifyDataSetChanged();
            }
            if (data.getAttachment() != null && data.getAttachment().size() > 0) {
                mFiles.clear();
                mFileNames.clear();
                // The beans stay in mFiles and only their names go to the adapter.
                mFiles.addAll(data.getAttachment());
                for (AttachmentBean attachment : mFiles) {
                    mFileNames.add(attachment.getFilename());
                }
                mFileAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapter() {
        // The last argument sets the adapter's mode: 0 for the picture list, 1 for the file-name
        // list.
        mPicAdapter = new HomeWorkDetailAdapter(this, mPics, 0);
        mRvcImgs.setAdapter(mPicAdapter);
        mFileAdapter = new HomeWorkDetailAdapter(this, mFileNames, 1);
        mRvcFiles.setAdapter(mFileAdapter);
        mCommentAdapter = new CommentAdapter(this,mCommentList);
        mRvcCommon.setAdapter(mCommentAdapter);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * A null detail leaves the screen as it is.
     */
    @Override
    public void onSuccess(HomeWorkDetailBean data) {
        if(data != null) {
            showHomeWork(data);
        }
    }

    @Override
    public void onSuccess(List<CommentBean> data) {
        // Page 1 means a first load or a refresh, so older comments are dropped first.
        if(mPage == 1) {
            mCommentList.clear();
        }
        // With 10 comments back, mPage goes from 1 to 2; with 7, or null, load-more is turned off
        // until the next refresh.
        if (data != null && data.size() == mPageSize) {
            mPage++;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (data != null) {
            mCommentList.addAll(data);
        }
        mCommentAdapter.notifyDataSetChanged();
        closeRefView();
    }

    @Override
    public void onError(String errMsg) {
        // Shows the message and stops the spinners; mPage is left as it was.
        ToastUtil.show(errMsg);
        closeRefView();
    }

    /**
     * Ends both refresh and load-more, as either one may be running.
     */
    private void closeRefView() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
