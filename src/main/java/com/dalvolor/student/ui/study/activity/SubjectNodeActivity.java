/*
 * Shows a textbook's node tree for the stage, grade, subject and version passed in the launch
 * extras, and opens the learning resources under it. initPara reads the extras that startActivity
 * writes, the header is filled from the names, and initEventAndData asks the presenter for the
 * node list using the codes. onNodeSuccess stores the tree, and showNodes turns it into parent
 * items holding sub nodes and resources inside mDataList, the list the adapter draws. Clicking a
 * node records mSelectId and mSelectPos and asks for that node's resources, which
 * addSubNodeResource later attaches to the matching top-level item. Clicking a resource opens a
 * document in the file viewer after a permission request, or starts the video player.
 */
package com.dalvolor.student.ui.study.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.FileTypeConfig;
import com.dalvolor.student.contract.study.SubjectNodeResourceContract;
import com.dalvolor.student.model.bean.NodeChildBean;
import com.dalvolor.student.model.bean.NodeResourceBean;
import com.dalvolor.student.model.bean.SubjectNodeBean;
import com.dalvolor.student.presenter.study.SubjectNodeResourcePresenter;
import com.dalvolor.student.ui.common.activity.FileDisplayActivity;
import com.dalvolor.student.ui.study.adapter.ParentNodeItem;
import com.dalvolor.student.ui.study.adapter.SubNodeItem;
import com.dalvolor.student.ui.study.adapter.SubjectNodeAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.AppBarStateChangeListener;
import com.dalvolor.updateapp.iosdialog.widget.AlertDialog;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.player.PlayerActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View for the presenter; mPresenter is filled through the generated injector that
 * initInject triggers.
 */
public class SubjectNodeActivity extends BaseMvpActivity<SubjectNodeResourcePresenter> implements SubjectNodeResourceContract.View {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.img_corver)
    ImageView mImgCorver;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rvc_list)
    RecyclerView mRvcList;

    /**
     * The codes select which node tree and resources the presenter requests; the matching names
     * below are only shown in the header.
     */
    private String mStageCode;
    private String mGradeCode;
    private String mSubjectCode;
    private String mVersionCode;
    private String mStageName;
    private String mGradeName;
    private String mSubjectName;
    private String mVersionName;
    /**
     * Address of the cover image loaded into mImgCorver.
     */
    private String mVolumeCorver;

    private SubjectNodeAdapter mAdapter;
    /**
     * The adapter is built over this very list, so showNodes and addSubNodeResource change it in
     * place and then notify the adapter instead of handing over a new list.
     */
    private ArrayList<MultiItemEntity> mDataList;
    /**
     * Raw node tree from the last onNodeSuccess; null until the first answer arrives.
     */
    private List<SubjectNodeBean> mResourceData;

    /**
     * Node id and adapter position of the last clicked node, written before the resource request
     * and read when its answer arrives; a second click before the first answer replaces them, so
     * that answer is matched against the newer node.
     */
    private String mSelectId;
    private int mSelectPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 用于初始化View
     */
    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setDarkMode(this);
        }
        intToolBar();
        // Must run before intBarLayout, whose header text is built from the names read here.
        initPara();
        // With version "A", stage "B" and grade "C", the info line reads "A  BC": two spaces after
        // the version, none between stage and grade.
        intBarLayout(mSubjectName, mVersionName + "  " + mStageName + mGradeName);
    }

    private void initPara() {
        // Keys must match those written by startActivity; without extras every code and name stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStageCode = bundle.getString("stage_code");
            mStageName = bundle.getString("stage_name");

            mGradeCode = bundle.getString("grade_code");
            mGradeName = bundle.getString("grade_name");

            mSubjectCode = bundle.getString("subject_code");
            mSubjectName = bundle.getString("subject_name");

            mVersionCode = bundle.getString("version_code");
            mVersionName = bundle.getString("version_name");

            mVolumeCorver = bundle.getString("volume_corver");
        }
    }

    private void intToolBar() {
        // An empty title keeps the toolbar from showing a label, since the name and title are
        // shown in their own TextViews.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 绑定布局文件
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_subject_node_list;
    }

    /**
     * 用于初始化事件处理与数据
     */
    @Override
    protected void initEventAndData() {
        initAdapter();
        // Uses the codes read by initPara and the token of the user held by App; the answer comes
        // back through onNodeSuccess or onError.
        mPresenter.getSubjectNodeList(App.getInstance().getUserInfo().getAccess_token(), mStageCode, mGradeCode, mSubjectCode, mVersionCode);
    }

    private void initAdapter() {
        mDataList = new ArrayList<>();
        // The adapter keeps mDataList itself, so later edits to that list show after a notify
        // call.
        mAdapter = new SubjectNodeAdapter(mDataList);

        LinearLayoutManager mVLinearLayoutManager = new LinearLayoutManager(this);
        mVLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mVLinearLayoutManager.setAutoMeasureEnabled(true);

        mRvcList.setAdapter(mAdapter);
        mRvcList.setLayoutManager(mVLinearLayoutManager);
        mRvcList.setNestedScrollingEnabled(false);

        mAdapter.setItemClickListener(new SubjectNodeAdapter.ItemClickListener() {
            @Override
            public void onParentTitleClick(String node_id, String parent_id, int pos) {
                mSelectId = node_id;
                mSelectPos = pos;
                mPresenter.getNodeResourceList(App.getInstance().getUserInfo().getAccess_token(), node_id);
            }

            @Override
            public void onSubTitleClick(String node_id, String parent_id, int pos) {
                mSelectId = node_id;
                mSelectPos = pos;
                mPresenter.getNodeResourceList(App.getInstance().getUserInfo().getAccess_token(), node_id);
            }

            /**
             * 资源点击事件
             *
             * @param resource_id    资源id
             * @param resource_title 资源标题
             * @param resource_url   资源地址
             * @param file_type      资源类型
             */
            @Override
            public void onResourceClick(String resource_id, String resource_title, String resource_url, String file_type) {

                // The type string is lowercased before the lookup, so any letter case of the same
                // type finds the same entry; codes 1 to 4 open as files, 5 plays as video, and any
                // other code does nothing.
                int fileType = FileTypeConfig.FILE_TYPE_MAP.get(file_type.toLowerCase());
                switch (fileType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Addresses of five characters or fewer, such as "" or "abc", get an error
                        // toast instead of opening.
                        if (resource_url != null && resource_url.length() > 5) {
                            openFile(resource_url);
                        } else {
                            ToastUtil.show("资源地址错误");
                        }
                        break;
                    case 5:
                        final String videoUrl = resource_url;
                        final String videoTitle = resource_title;
                        try {
                            // When getNetype reports 2, which the dialog text treats as a non-WiFi
                            // network, playback waits for the user to confirm; the negative button
                            // only closes the dialog.
                            if (AppTools.getNetype(mContext) == 2) {
                                new AlertDialog(mContext).builder()
                                        .setTitle("正在使用非WiFi网络，继续播放吗？")
                                        .setCancelable(false)
                                        .setPositiveButton("播放", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The same address goes into all three URL arguments
                                                // of the player.
                                                PlayerActivity.startActivity(SubjectNodeActivity.this, videoTitle, "", null, videoUrl, videoUrl, videoUrl);
                                            }
                                        })
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                            } else {
                                PlayerActivity.startActivity(SubjectNodeActivity.this, videoTitle, "", null, videoUrl, videoUrl, videoUrl);
                            }
                        } catch (Exception e) {
                            ToastUtil.show("出错啦^_^");
                        }
                        break;
                }
            }
        });
    }

    private void intBarLayout(String name, String info) {

        mTvName.setText(name);
        mTvInfo.setText(info);
        AppTools.loadRoundImg(this, mVolumeCorver, mImgCorver);
        // Collapsed title: the name in bold on the first line and the info on the second, shown
        // only while the bar is collapsed.
        mTvTitle.setText(Html.fromHtml("<font size=18><b>" + name + "</b></font><br/><font size=10>" + info + "</font>"));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the large header with the white back arrow and dark status bar
                // mode; collapsed swaps to the small title, the other arrow and light mode; any
                // other state keeps the current look.
                if (state == State.EXPANDED) {
                    mTvTitle.setVisibility(View.GONE);
                    mToolBar.setNavigationIcon(R.mipmap.arrow_backward_wh);
                    StatusBarUtil.setDarkMode(SubjectNodeActivity.this);
                } else if (state == State.COLLAPSED) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mToolBar.setNavigationIcon(R.mipmap.arrow_backward);
                    StatusBarUtil.setLightMode(SubjectNodeActivity.this);
                }
            }
        });
    }

    private void showNodes() {
        // The list is rebuilt from scratch, so resources added earlier by addSubNodeResource are
        // dropped; a null tree leaves it empty.
        mDataList.clear();
        if (mResourceData != null) {
            for (int i = 0; i < mResourceData.size(); i++) {

                ParentNodeItem parentNode = new ParentNodeItem(mResourceData.get(i));
                if (mResourceData.get(i).getChild() != null) {

                    for (NodeChildBean childNode : mResourceData.get(i).getChild()) {

                        // A node-backed item has a null resource; addSubNodeResource builds the
                        // opposite, resource-backed kind.
                        SubNodeItem subNode = new SubNodeItem(childNode, null);

                        if (childNode.getResource() != null) {
                            for (NodeResourceBean resource : childNode.getResource()) {
                                subNode.addSubItem(resource);
                            }
                            // A parent and a child are expanded only when that child came with
                            // resources, so nodes that already carry resources open at once.
                            parentNode.setExpanded(true);
                            subNode.setExpanded(true);
                        }
                        parentNode.addSubItem(subNode);
                    }
                }
                // Only parents go into the top level; children and resources hang under them as
                // sub items.
                mDataList.add(parentNode);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addSubNodeResource(List<NodeResourceBean> resList) {
        // Only top-level items of mDataList are scanned. Only a node without sub items takes the
        // answer, so loading the same node again lists its resources once.
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {

                // item type 1: sub node, item type 0: parent node
                if (mDataList.get(i).getItemType() == SubjectNodeAdapter.TYPE_LEVEL_SUB) {
                    // A matching sub node takes the resources directly as its sub items.
                    SubNodeItem subNodeItem = (SubNodeItem) mDataList.get(i);
                    if (subNodeItem != null && subNodeItem.subNode != null && subNodeItem.subNode.getId() != null && subNodeItem.subNode.getId().equals(mSelectId)) {

                        if (resList != null && !subNodeItem.hasSubItem()) {
                            for (NodeResourceBean resource : resList) {
                                subNodeItem.addSubItem(resource);
                            }
                        }
                    }
                } else if (mDataList.get(i).getItemType() == SubjectNodeAdapter.TYPE_LEVEL_PARENT) {
                    // A matching parent with no children gets each resource wrapped in a
                    // resource-backed SubNodeItem; for example, parent "7" with three resources
                    // gains three sub items.
                    ParentNodeItem parentNodeItem = (ParentNodeItem) mDataList.get(i);
                    if (parentNodeItem != null && parentNodeItem.node.getId().equals(mSelectId) && !parentNodeItem.hasSubItem()) {
                        for (int j = 0; j < resList.size(); j++) {
                            SubNodeItem subNodeItem = new SubNodeItem(null, resList.get(j));
                            parentNodeItem.addSubItem(subNodeItem);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // Expands the clicked position after the notify so the newly added items show under
            // it.
            mAdapter.expand(mSelectPos);
        }
    }

    /**
     * Launches this screen; the bundle keys here are the ones initPara reads, so a renamed key
     * must change in both places.
     */
    public static void startActivity(Context context, String stage_code, String stage_name, String grade_code, String grade_name, String subject_code, String subject_name, String version_code, String version_name, String volume_corver) {

        Intent intent = new Intent(context, SubjectNodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stage_code", stage_code);
        bundle.putString("stage_name", stage_name);

        bundle.putString("grade_code", grade_code);
        bundle.putString("grade_name", grade_name);

        bundle.putString("subject_code", subject_code);
        bundle.putString("subject_name", subject_name);
        bundle.putString("version_code", version_code);
        bundle.putString("version_name", version_name);
        bundle.putString("volume_corver", volume_corver);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Lets the activity component fill mPresenter through the generated injector.
        getActivityComponent().inject(this);
    }

    @Override
    public void onNodeSuccess(List<SubjectNodeBean> data) {
        // Kept so showNodes can rebuild the list from it.
        mResourceData = data;
        showNodes();
    }

    @Override
    public void onResourceSuccess(List<NodeResourceBean> data) {
        // Resources are matched to the node stored in mSelectId at click time.
        addSubNodeResource(data);
    }

    @Override
    public void onError(String errMsg) {
        // Failures of both the node request and the resource request are shown here as a toast.
        ToastUtil.show(errMsg);
    }

    public void openFile(final String filePath) {

        // All three permissions are asked for in one request, and the consumer receives a single
        // result for them.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // All requested permissions are granted
                    FileDisplayActivity.show(mContext, filePath);
                } else {
                    ToastUtil.show("需要访问手机存储权限！");
                    // At least one permission is denied
                }
            }
        });
    }

}
