/*
 * Shows the study tab: a header, a banner, a horizontal subject list, a horizontal document list
 * and a two-column video grid. After the view is created, adapters are attached to empty lists and
 * the presenter is asked for the tab data. onSuccess(MainStudyResponse) then refills those same
 * lists and notifies the adapters. Item taps open a subject screen, open a document after a
 * permission request, or start video playback. Banner taps either open a web page or ask the
 * presenter for resource details; that answer arrives in onSuccess(MainResourceBean) and is routed
 * by file type.
 */
package com.dalvolor.student.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.config.FileTypeConfig;
import com.dalvolor.student.contract.main.MainStudyContract;
import com.dalvolor.student.model.bean.BannerBean;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.model.bean.MainSubjectBean;
import com.dalvolor.student.model.response.MainStudyResponse;
import com.dalvolor.student.presenter.main.MainStudyPresenter;
import com.dalvolor.student.ui.common.activity.FileDisplayActivity;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.adapter.DocAdapter;
import com.dalvolor.student.ui.main.adapter.SubjectAdapter;
import com.dalvolor.student.ui.main.adapter.VideoAdapter;
import com.dalvolor.student.ui.study.activity.SubjectInfoActivity;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.GlideRoundImageLoader;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.updateapp.iosdialog.widget.AlertDialog;
import com.shuyu.gsyvideoplayer.player.PlayerActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TabStudyFragment extends BaseMvpFragment<MainStudyPresenter> implements MainStudyContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rvc_subject_list)
    RecyclerView mSubjectRcyView;
    @BindView(R.id.rvc_doc_list)
    RecyclerView mDocRcyView;
    @BindView(R.id.rvc_video_list)
    RecyclerView mVideoRcyView;
    /**
     * The adapters are created in initData and must exist before any presenter callback, because
     * showContent calls notifyDataSetChanged on each of them.
     */
    private SubjectAdapter mSubjectAdapter;
    private VideoAdapter mVideoAdapter;
    private DocAdapter mDocAdapter;
    /**
     * Latest response from the presenter; in this class it is only read when it is passed straight
     * to showContent.
     */
    private MainStudyResponse mStudyData;
    /**
     * These lists are created once and handed to the adapters. Refreshes clear and refill them in
     * place rather than replacing them, so the adapters and the click handlers, which index them
     * by position, keep seeing the same objects.
     */
    private ArrayList<MainSubjectBean> mSubjectDataList = new ArrayList<>();
    private ArrayList<MainResourceBean> mDocDataList = new ArrayList<>();
    private ArrayList<MainResourceBean> mVideoDataList = new ArrayList<>();
    /**
     * Banner entries in display order; the banner click listener turns a click position into an
     * entry of this list, so it must match the images passed to the banner.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();

    public static TabStudyFragment newInstance() {
        return new TabStudyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_study;
    }

    @Override
    protected void initView() {
        initHead();
        //初始化 横向的 LinearLayoutManager
        final LinearLayoutManager mHLinearLayoutManager = new LinearLayoutManager(getActivity());
        mHLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubjectRcyView.setLayoutManager(mHLinearLayoutManager);

        final LinearLayoutManager mHLinearLayoutManager2 = new LinearLayoutManager(getActivity());
        mHLinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDocRcyView.setLayoutManager(mHLinearLayoutManager2);

        // Videos are laid out two per row.
        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        mVideoRcyView.setLayoutManager(mGridLayoutManager2);

        // The touch listeners are added now but read the backing lists only at click time, so they
        // act on whatever data showContent has loaded by then.
        setOnItemClick();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.main_bottom_menu_study);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void setOnItemClick() {
        mSubjectRcyView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mSubjectDataList, the same list the subject adapter shows, so
                // the code and name come from the tapped row.
                SubjectInfoActivity.startActivity(mContext, mSubjectDataList.get(position).getSubject_code(), mSubjectDataList.get(position).getSubject_name());
            }
        });
        mDocRcyView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A document is opened by its play URL through openFile, which asks for
                // permissions first.
                String filePath = mDocDataList.get(position).getPlay_url();
                openFile(filePath);
            }
        });

        mVideoRcyView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainResourceBean video = mVideoDataList.get(position);
                // The same play URL is passed for all three URL parameters of PlayerActivity.
                openVideo(video.getResource_title(), video.getResource_cover(), video.getPlay_url(), video.getPlay_url(), video.getPlay_url());
            }
        });
    }

    /**
     * RxPermissions emits a single true only when all three permissions are granted; on any
     * refusal a toast is shown instead of opening the viewer. The request is made on every call,
     * including calls from onSuccess(MainResourceBean).
     */
    public void openFile(final String filePath) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            FileDisplayActivity.show(mContext, filePath);
                        } else {
                            ToastUtil.show("需要访问手机存储权限！");
                        }
                    }
                });
    }

    /**
     * When AppTools.getNetype returns 2, playback waits until the user presses the positive button
     * of a non-cancelable dialog, and the negative button only closes it. Any other value starts
     * PlayerActivity at once. Exceptions thrown directly here, while building the dialog or
     * starting playback, end in a generic error toast.
     */
    public void openVideo(final String title, final String corver, final String url1, final String url2, final String url3) {
        try {
            if (AppTools.getNetype(mContext) == 2) {
                new AlertDialog(mContext).builder().setTitle("正在使用非WiFi网络，继续播放吗？")
                        .setCancelable(false).setPositiveButton("播放", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayerActivity.startActivity(getActivity(), title, corver, null, url1, url2, url3);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } else {
                PlayerActivity.startActivity(getActivity(), title, corver, null, url1, url2, url3);
            }
        } catch (Exception e) {
            ToastUtil.show("出错啦^_^");
        }
    }

    /**
     * Empty; data loading happens in onViewCreated through initData instead.
     */
    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Attaches all adapters before requesting data, so that showContent can notify them. The
     * request uses the access token and user id of the user held by App, and the reply arrives in
     * onSuccess or onError.
     */
    private void initData() {
        // On this first call mBannerList is still empty, so the banner starts with no images until
        // showContent calls initBanner again.
        initBanner();
        initSubject();
        initDocRcv();
        initVideoRcv();
        mPresenter.getMainStudyData(App.getInstance().getUserInfo().getAccess_token(), App.getInstance().getUserInfo().getUser_id());

    }

    /**
     * Rebuilds the banner from mBannerList on every call. Images and titles are collected in list
     * order, the banner is restarted, and its click listener is set again.
     */
    private void initBanner() {
        if (mBannerList != null) {
            List<String> bannerImgs = new ArrayList<>();
            List<String> bannerTitles = new ArrayList<>();
            for (BannerBean bannerItem : mBannerList) {
                bannerImgs.add(bannerItem.getTarget_cover());
                bannerTitles.add(bannerItem.getTarget_title());
            }
            mBanner.setImages(bannerImgs)
                    .setBannerTitles(bannerTitles)
                    .setImageLoader(new GlideRoundImageLoader())
                    .start();
            // Click routing works as follows. Type 1 with target_type 2 opens target_value as a
            // web page. Type 1 with target_type 3 asks the presenter for the resource detail of
            // target_value, which is handled later in onSuccess(MainResourceBean). Type 1 with any
            // other target_type does nothing. Any other type opens target_value as a web page.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerBean bean = mBannerList.get(position);
                    if (bean != null) {
                        if (bean.getType() == 1) {
                            switch (bean.getTarget_type()) {
                                case 2:
                                    X5WebViewActivity.startActivity(getActivity(), bean.getTarget_value(), bean.getTarget_title());
                                    break;
                                case 3:
                                    //获取文件地址
                                    mPresenter.getResourceDetail(App.getInstance().getUserInfo().getAccess_token(), bean.getTarget_value());
                                    break;
                            }
                        } else {
                            X5WebViewActivity.startActivity(getActivity(), bean.getTarget_value(), bean.getTarget_title());
                        }

                    }

                }
            });
        }
    }

    private void initSubject() {
        mSubjectAdapter = new SubjectAdapter(getActivity(), mSubjectDataList);
        mSubjectRcyView.setAdapter(mSubjectAdapter);
    }

    private void initDocRcv() {
        mDocAdapter = new DocAdapter(getActivity(), mDocDataList);
        mDocRcyView.setAdapter(mDocAdapter);
    }

    private void initVideoRcv() {
        mVideoAdapter = new VideoAdapter(getActivity(), mVideoDataList);
        mVideoRcyView.setAdapter(mVideoAdapter);
    }

    /**
     * Null data changes nothing. A null banner list keeps the current banners. For each of the
     * other three lists, a null part leaves that list empty. Every list is cleared and refilled in
     * place, and then its adapter is notified.
     */
    private void showContent(MainStudyResponse data) {
        if (data != null) {
            if (data.getBanner_list() != null) {
                mBannerList.clear();
                mBannerList.addAll(data.getBanner_list());
                // initBanner runs again so that the banner picks up the new images, titles and
                // click targets.
                initBanner();
            }
            mSubjectDataList.clear();
            if (data.getSubject_list() != null) {
                mSubjectDataList.addAll(data.getSubject_list());
            }
            mSubjectAdapter.notifyDataSetChanged();
            mDocDataList.clear();
            if (data.getDzkb_list() != null) {
                mDocDataList.addAll(data.getDzkb_list());
            }
            mDocAdapter.notifyDataSetChanged();
            mVideoDataList.clear();
            if (data.getKtsl_list() != null) {
                mVideoDataList.addAll(data.getKtsl_list());
            }
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void onSuccess(MainStudyResponse data) {
        mStudyData = data;
        showContent(mStudyData);
    }

    /**
     * Receives the resource detail requested by a banner click. The file type is mapped through
     * FileTypeConfig.FILE_TYPE_MAP. Types 1 to 4 open pdf_path with openFile, 5 plays file_path, 6
     * shows a toast asking the user to download, and any other value does nothing. Without a
     * network connection only a toast is shown.
     */
    @Override
    public void onSuccess(MainResourceBean data) {
        if (data != null) {
            // This default is kept when the lookup throws, for example when the map has no entry
            // and the null result is unboxed to int. Such files then take the pdf_path branch.
            int fileType = 1;
            try {
                fileType = FileTypeConfig.FILE_TYPE_MAP.get(data.getFile_type());
            } catch (Exception e) {
            }
            if (!AppTools.isNetworkAvailable(mContext)) {
                ToastUtil.show("请检查网络环境是否正常");
            } else {
                switch (fileType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        String pdf_file = data.getPdf_path();
                        openFile(pdf_file);
                        break;
                    case 5:
                        openVideo(data.getResource_title(), data.getResource_cover(), data.getFile_path(), data.getFile_path(), data.getFile_path());
                        break;
                    case 6:
                        ToastUtil.show("此类型不支持预览，请下载");
                        break;
                }
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // Presenter errors are shown as a toast with the message unchanged.
        ToastUtil.show(errMsg);
    }
}
