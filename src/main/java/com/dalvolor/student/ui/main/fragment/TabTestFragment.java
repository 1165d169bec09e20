/*
 * Shows the test tab: a header, a banner of exams with a status, title and date range beneath it,
 * two radio buttons that choose a subject type, and a two-column grid of knowledge items. On setup
 * the grid adapter is attached to an empty list, status labels for codes 1 to 3 are filled in,
 * exam info is requested, and knowledge for the first subject type is loaded. Each radio change
 * requests knowledge for the matching type, and the presenter callbacks refill the banner list or
 * the knowledge list in place. Tapping a banner or a grid item opens its URL in the web view
 * activity.
 */
package com.dalvolor.student.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.main.MainTestContract;
import com.dalvolor.student.model.bean.ExamInfoBean;
import com.dalvolor.student.model.bean.SubjectKnowledgeBean;
import com.dalvolor.student.presenter.main.MainTestPresenter;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.adapter.KnowledgeAdapter;
import com.dalvolor.student.util.GlideImageLoader;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabTestFragment extends BaseMvpFragment<MainTestPresenter> implements MainTestContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rvc_list)
    RecyclerView mRvcList;
    @BindView(R.id.rgp_type)
    RadioGroup mRgpBtn;
    @BindView(R.id.rbtn_type1)
    RadioButton mRgbBtn1;
    @BindView(R.id.rbtn_type2)
    RadioButton mRgbBtn2;
    @BindView(R.id.tv_exam_title)
    TextView mTvTitle;
    @BindView(R.id.tv_exam_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    private KnowledgeAdapter mAdapter;
    /**
     * Exam entries in banner order; the page and click callbacks index this list by banner
     * position.
     */
    private List<ExamInfoBean> mBannerList = new ArrayList<>();
    /**
     * Backs the knowledge grid; onKnowLedgeSuccess clears and refills it in place before notifying
     * the adapter.
     */
    private ArrayList<SubjectKnowledgeBean> mSubjectKnowledgeDataList = new ArrayList<>();
    /**
     * Maps the date_status codes 1, 2 and 3 to the status labels shown under the banner. It is
     * filled in initEventAndData, and a code with no entry gets no label.
     */
    private HashMap mStatusMap = new HashMap<Integer, String>();

    public static TabTestFragment newInstance() {
        return new TabTestFragment();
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
        return R.layout.fragment_tab_test;
    }

    @Override
    protected void initView() {
        initHead();
        // Knowledge items are laid out two per row.
        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(getActivity(), 2);
        mRvcList.setLayoutManager(mGridLayoutManager2);
        setChageClick();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.main_bottom_menu_test);
        mHeaderLayout.setTitleTextStyle(true);
    }


    @Override
    protected void initEventAndData() {
        // The banner starts empty, and onExamSuccess rebuilds it once the exams arrive.
        initBanner();
        intRcvList();
        // The labels must be in place before exam data arrives, because initBanner and the page
        // listener look up statuses here.
        mStatusMap.put(1, "未开始");
        mStatusMap.put(2, "进行中");
        mStatusMap.put(3, "已结束");
        mPresenter.getExamineInfo(App.getInstance().getUserInfo().getAccess_token(),App.getInstance().getUserInfo().getUser_id());
        // Loads knowledge for the code that setChageClick also uses for the first radio button.
        getKnowLedge("GS024");
    }

    /**
     * No request is sent while the host activity is finishing.
     */
    private void getKnowLedge(String subject_type) {
        if (!getActivity().isFinishing()) {
            mPresenter.getSubjectKnowledge(App.getInstance().getUserInfo().getAccess_token(), App.getInstance().getUserInfo().getUser_id(), subject_type);
        }
    }

    private void setChageClick() {
        mRgpBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found by id and then compared with the two buttons by
                // label text, not by id. A button matching neither label sends no request.
                RadioButton rbt = (RadioButton) getView().findViewById(mRgpBtn.getCheckedRadioButtonId());
                if (rbt.getText().equals(mRgbBtn1.getText())) {
                    getKnowLedge("GS024");
                } else if (rbt.getText().equals(mRgbBtn2.getText())) {
                    getKnowLedge("GS025");
                }
            }
        });
        mRvcList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the tapped item from the adapter's own data and opens its URL with its
                // title.
                SubjectKnowledgeBean item = (SubjectKnowledgeBean) adapter.getData().get(position);
                X5WebViewActivity.startActivity(getActivity(), item.getUrl(), item.getTitle());
            }
        });
    }

    /**
     * Rebuilds the banner from mBannerList on every call. The status under the banner is set from
     * the first exam only when its date_status has a label; otherwise the earlier text stays until
     * a scroll callback updates it.
     */
    private void initBanner() {
        if (mBannerList != null) {
            List<String> bannerImgs = new ArrayList<>();
            List<String> bannerTitles = new ArrayList<>();
            for (ExamInfoBean exam : mBannerList) {
                bannerImgs.add(exam.getBanner());
                bannerTitles.add(exam.getTitle());
            }
            if (mBannerList.size() > 0 && mStatusMap.get(mBannerList.get(0).getDate_status()) != null) {
                mTvStatus.setText(mStatusMap.get(mBannerList.get(0).getDate_status()).toString());
            }
            mBanner.setImages(bannerImgs)
                    .setBannerTitles(bannerTitles)
                    .setImageLoader(new GlideImageLoader())
                    .start();
            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Runs on every scroll callback and refreshes the status, title and date range for
                // position. A date_status without a label shows no status. Dates longer than 10
                // characters keep their first 10 with dashes turned to dots, e.g.
                // "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd"; shorter ones are shown unchanged.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (mStatusMap.get(mBannerList.get(position).getDate_status()) != null) {
                        mTvStatus.setText(mStatusMap.get(mBannerList.get(position).getDate_status()).toString());
                    } else {
                        mTvStatus.setText("");
                    }
                    mTvTitle.setText(mBannerList.get(position).getTitle());
                    String startTime = mBannerList.get(position).getStart_date();
                    String endTime = mBannerList.get(position).getEnd_date();
                    if (startTime != null && startTime.length() > 10) {
                        startTime = startTime.substring(0, 10).replace("-", ".");
                    }
                    if (endTime != null && endTime.length() > 10) {
                        endTime = endTime.substring(0, 10).replace("-", ".");
                    }
                    mTvTime.setText(startTime + "~" + endTime);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Only URLs longer than five characters are opened. A null or shorter URL
                    // makes the click do nothing.
                    ExamInfoBean bean = mBannerList.get(position);
                    if (bean != null && bean.getUrl() != null && bean.getUrl().length() > 5) {
                        X5WebViewActivity.startActivity(getActivity(), bean.getUrl(), bean.getTitle());
                    }
                }
            });
        }
    }

    /**
     * The adapter is given the same list object that onKnowLedgeSuccess refills.
     */
    private void intRcvList() {
        mAdapter = new KnowledgeAdapter(getActivity(), mSubjectKnowledgeDataList);
        mRvcList.setAdapter(mAdapter);
    }


    @Override
    public void onExamSuccess(List<ExamInfoBean> data) {
        // A null result keeps the current exams. Otherwise the list is replaced in place and the
        // banner is rebuilt, which also sets its listeners again.
        if (data != null) {
            mBannerList.clear();
            mBannerList.addAll(data);
            initBanner();
        }
    }

    @Override
    public void onKnowLedgeSuccess(List<SubjectKnowledgeBean> data) {
            if (mSubjectKnowledgeDataList == null) {
                mSubjectKnowledgeDataList = new ArrayList<>();
            }
            // A null result empties the grid rather than keeping the items of the previous subject
            // type.
            mSubjectKnowledgeDataList.clear();
            if (data != null) {
                mSubjectKnowledgeDataList.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errMsg) {
        // Presenter errors are shown as a toast with the message unchanged.
        ToastUtil.show(errMsg);
    }
}
