/*
 * Shows one subject's stages as an expandable grid, with each stage as a full-width header and its
 * volumes laid out three to a row beneath it. initEventAndData reads the subject code and name
 * from the intent extras, sets up the header and adapter, and requests the stage list.
 * onStageSuccess stores that list in mResData, and showDataList rebuilds the adapter items from
 * it. Changing a stage's version records the stage in mStageCode and mPosition and asks for its
 * versions; onVersionSuccess shows a popup, and the chosen version triggers a request whose volume
 * list onVolumeSuccess writes back into that stage. Tapping a volume opens SubjectNodeActivity
 * with the stage, grade, version and subject details.
 */
package com.dalvolor.student.ui.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.study.SubjectInfoContract;
import com.dalvolor.student.model.bean.StageBean;
import com.dalvolor.student.model.bean.VersionBean;
import com.dalvolor.student.model.bean.VolumeBean;
import com.dalvolor.student.presenter.study.SubjectInfoPresenter;
import com.dalvolor.student.ui.study.adapter.LevelStageItem;
import com.dalvolor.student.ui.study.adapter.LevelVolumeItem;
import com.dalvolor.student.ui.study.adapter.SubjectInfoExpandableAdapter;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.VersionPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级列表页面
 */

public class SubjectInfoActivity extends BaseMvpActivity<SubjectInfoPresenter>
        implements SubjectInfoContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.rvc_list)
    RecyclerView mRvcList;
    private SubjectInfoExpandableAdapter mAdapter; // 数据适配器
    private ArrayList<MultiItemEntity> mDataList; // 年级数据
    private VersionPopupWindow mPopWind;//版本PopupWindow
    private List<StageBean> mResData; //网络数据

    private String mSubjectCode; // 学科code
    private String mSubjectName; // 学科名称
    /**
     * Set when a version is picked in the popup, then copied into the stage at mPosition by
     * onVolumeSuccess.
     */
    private String mVersionCode;
    private String mVersionName;
    /**
     * Stage whose version is being changed; the version request uses it as its stage code.
     */
    private String mStageCode;

    /**
     * Index into mResData of the stage being changed, or -1 when its code was not found;
     * showDataList also uses it to choose which stage to expand, so at 0 the first stage opens
     * after the first load.
     */
    private int mPosition=0;//当前点击的哪一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subject_info;
    }

    @Override
    protected void initEventAndData() {
        // Without extras the subject code and name stay null and the header is not set, but the
        // adapter is still built and the stage request still runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSubjectCode = bundle.getString("code");
            mSubjectName = bundle.getString("name");
            initHead();
        }

        initAdapter();
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(mSubjectName);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void initAdapter() {
        mDataList = new ArrayList<>();
        mAdapter = new SubjectInfoExpandableAdapter(mDataList);
        // Three columns, so a stage with 5 volumes shows its full-width header and then rows of 3
        // and 2 volume cells.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 年级项占一格，其余占满整行
                return mAdapter.getItemViewType(position) == SubjectInfoExpandableAdapter.TYPE_LEVEL_VOLUME ? 1 : manager.getSpanCount();
            }
        });
        mRvcList.setAdapter(mAdapter);
        mRvcList.setLayoutManager(manager);
        // Initial stage-list request, made after the adapter is attached so showDataList can fill
        // mDataList in place.
        mPresenter.getSubjectStageGradeList(App.getInstance().getUserInfo().getAccess_token(),
                mSubjectCode, App.getInstance().getUserInfo().getUser_id());
        mAdapter.setVersionChangeListener(new SubjectInfoExpandableAdapter.VersionChangeListener() {
            @Override
            public void onVersionChangeListener(String stage_code) {
                mStageCode = stage_code;
                // Reset before the search so a stage code missing from mResData leaves -1 rather
                // than the previous stage's index.
                mPosition=-1;
                if (mResData != null) {
                    // Linear search for the stage's index; mDataList holds one top-level item per
                    // mResData entry in the same order, so this index names both the data row to
                    // patch and the group to expand.
                    for (int i = 0; i < mResData.size(); i++) {
                        if (mResData.get(i) != null && mResData.get(i).getStage_code() != null
                                && mResData.get(i).getStage_code().equals(mStageCode)) {
                            mPosition = i;
                            break;
                        }
                    }
                }
                // Asks for the versions available for this stage; the user chooses one from the
                // popup built in onVersionSuccess.
                mPresenter.changeSubjectVersion(App.getInstance().getUserInfo().getAccess_token(),
                        stage_code, mSubjectCode);
            }

            @Override
            public void onItemClickListener(String stage_code, String stage_name, String grade_code,
                                            String grade_name, String version_code, String version_name,String volume_corver) {
                // Forwards the tapped volume's stage, grade and version, adding this screen's
                // subject code and name.
                SubjectNodeActivity.startActivity(SubjectInfoActivity.this,
                        stage_code, stage_name, grade_code, grade_name, mSubjectCode, mSubjectName,
                        version_code, version_name,volume_corver);
            }
        });
    }

    /**
     * The keys "code" and "name" must match the ones initEventAndData reads.
     */
    public static void startActivity(Context context, String subject_code, String subject_name) {
        Intent intent = new Intent(context, SubjectInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", subject_code);
        bundle.putString("name", subject_name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * The adapter was built on mDataList, so the list is cleared and refilled rather than
     * replaced. Each mResData entry becomes a LevelStageItem around a new StageBean, and each of
     * its VolumeBeans becomes a LevelVolumeItem child that shares that StageBean.
     */
    private void showDataList() {
        if (mResData != null) {
            mDataList.clear();
            for (int i = 0; i < mResData.size(); i++) { // 展示现有数据
                int count = 0;
                if (mResData.get(i).getGrade_list() != null) {
                    count = mResData.get(i).getGrade_list().size();
                }
                // The count is the grade list's size, or 0 when the list is null; for example, 4
                // volumes give a count of 4.
                final StageBean stage = new StageBean(mResData.get(i).getStage_code(), mResData.get(i).getStage_name(),
                        mResData.get(i).getVersion_code(), mResData.get(i).getVersion_name(), count);
                LevelStageItem stageItem = new LevelStageItem(stage);
                if (mResData.get(i).getGrade_list() != null) {
                    for (int j = 0; j < mResData.get(i).getGrade_list().size(); j++) {
                        LevelVolumeItem volumeItem = new LevelVolumeItem(
                                mResData.get(i).getGrade_list().get(j), stage);
                        stageItem.addSubItem(volumeItem);
                    }
                }
                mDataList.add(stageItem);
            }
            mAdapter.notifyDataSetChanged();
            // Re-expands the stage at mPosition after the rebuild; -1 leaves every stage
            // collapsed.
            if(mPosition>=0){
                mAdapter.expand(mPosition);
            }
        }
    }

    @Override
    public void onStageSuccess(List<StageBean> data) {
        mResData = data;
        showDataList();
    }

    @Override
    public void onVersionSuccess(List<VersionBean> data) {
        // With null or empty data no popup is shown and the current version is kept.
        if (data != null && data.size() >= 1) {
            final List<VersionBean> versionList = data;
            ArrayList<String> versionNames = new ArrayList<>();
            for (int i = 0; i < versionList.size(); i++) {
                versionNames.add(data.get(i).getVersion_name());
            }
            mPopWind = new VersionPopupWindow(this, versionNames, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup position matches the versionList index because the names were
                    // added in the same order.
                    mVersionCode = versionList.get(position).getVersion_code();
                    mVersionName = versionList.get(position).getVersion_name();
                    // Uses the mStageCode saved by the version-change listener, so this must
                    // follow that listener's call.
                    mPresenter.getSubjectStageGradeListByVersion(
                            App.getInstance().getUserInfo().getAccess_token(),
                            mStageCode, mSubjectCode, mVersionCode);
                    if (mPopWind != null)
                        mPopWind.close();
                }
            });
            // The popup is anchored to lyt_main and shown at the bottom, centred horizontally.
            mPopWind.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onVolumeSuccess(List<VolumeBean> data) {
        // Patches the stage at mPosition in place: it creates the list if needed, replaces its
        // contents, records the chosen version and sets the volume count. For example, 6 returned
        // volumes give a count of 6, which showDataList then copies into the rebuilt StageBean.
        if(mResData.get(mPosition).getGrade_list()==null){
            mResData.get(mPosition).setGrade_list(new ArrayList<VolumeBean>());
        }
        mResData.get(mPosition).getGrade_list().clear();
        mResData.get(mPosition).getGrade_list().addAll(data);
        mResData.get(mPosition).setVersion_code(mVersionCode);
        mResData.get(mPosition).setVersion_name(mVersionName);
        mResData.get(mPosition).setVolume_count(mResData.get(mPosition).getGrade_list().size());
        showDataList();
    }

    @Override
    public void onError(String errMsg) {

    }
}
