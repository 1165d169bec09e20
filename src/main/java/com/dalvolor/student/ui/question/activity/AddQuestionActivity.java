/*
 * Screen for asking a question: the student types a title and body, picks a grade, a subject and
 * tags, attaches up to four photos from the gallery or camera, and publishes through the
 * presenter. Grade, subject and tag choices come back as EventBus events from
 * ChooseGradeSubjectActivity and ChooseTagsActivity, while photos come back through
 * onActivityResult. mCheckImgList backs the horizontal photo strip and, while fewer than four
 * photos are attached, ends with an empty-string placeholder whose tap opens the photo menu;
 * mSelectDataList holds the same paths without it. Publishing checks each field in turn and
 * reports the presenter's result with a toast.
 */
package com.dalvolor.student.ui.question.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.PhtotoConfig;
import com.dalvolor.student.contract.question.AddQuestionAnswerContract;
import com.dalvolor.student.event.ChooseGradeSubjectEvent;
import com.dalvolor.student.event.ChooseTagsEvent;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.ValueNameBean;
import com.dalvolor.student.presenter.question.AddQuestionAnswerPresenter;
import com.dalvolor.student.ui.common.activity.ChooseGradeSubjectActivity;
import com.dalvolor.student.ui.common.activity.ChooseTagsActivity;
import com.dalvolor.student.ui.common.adapter.StudyPhotolistAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.NoDoubleClickListener;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.BottomPhotoPopupWindow;
import com.dalvolor.student.widget.GlideLoader;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.WordCountEditText;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * funcation: 提问
 */
public class AddQuestionActivity extends BaseMvpActivity<AddQuestionAnswerPresenter> implements AddQuestionAnswerContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.et_text)
    WordCountEditText mEdText;

    private StudyPhotolistAdapter mAdapter;
    /**
     * Grade picked in ChooseGradeSubjectActivity; its code and its xd are both sent on publish,
     * and its xd must be set before a subject can be chosen.
     */
    private ValueNameBean mGrade;
    /**
     * Subject picked for the current grade; cleared whenever a new grade event arrives.
     */
    private ValueNameBean mSuject;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.et_title)
    EditText mEdTitle;


    /**
     * 图片选择的图片集
     */
    protected ArrayList<String> mCheckImgList = new ArrayList<>();
    /**
     * Photo paths in the same order as mCheckImgList but with no placeholder, handed to the
     * gallery picker as its path list. The placeholder only ever sits at the end of mCheckImgList,
     * so a photo has the same index in both lists.
     */
    protected ArrayList<String> mSelectDataList = new ArrayList<>();

    /**
     * 拍照的图片地址
     */
    protected String mFilePath = "";

    /**
     * Tags from the last ChooseTagsEvent; publishing needs at least one, and the list is passed
     * back to ChooseTagsActivity when tags are edited again.
     */
    private ArrayList<String> mSelectTags = new ArrayList<>();


    private ImageConfig imageConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the picker screens' events reach this
        // activity while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        initHead();
        initPhtotoRcv();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initEventAndData() {
        initPhotoList();
    }

    private void initPhotoList() {
        // The strip starts with only the placeholder, so the first tap opens the photo menu.
        mCheckImgList = new ArrayList<>();
        mCheckImgList.add("");
        mAdapter = new StudyPhotolistAdapter(mCheckImgList);
        mAdapter.setEnableLoadMore(false);
        mRvList.setAdapter(mAdapter);
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_question);
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showRightButton(R.string.publish_question, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // tags is the comma-joined label text set by the ChooseTagsEvent handler, not
                // mSelectTags itself.
                String title = mEdTitle.getText().toString().trim();
                String content = mEdText.getText().toString().trim();
                String tags = mTvTag.getText().toString();

                // Checks run in the order title, content, tags, grade, subject; the first that
                // fails shows its toast and nothing is sent.
                if (title == null || title.trim().length() == 0) {
                    ToastUtil.show("请填写问题");
                    return;
                }
                if (content == null || content.trim().length() == 0) {
                    ToastUtil.show("提问内容不能为空");
                    return;
                }
                if (mSelectTags == null || mSelectTags.size() == 0) {
                    ToastUtil.show("请填问题标签");
                    return;
                }
                if (mGrade == null || mGrade.getCode() == null) {
                    ToastUtil.show("请选择年级");
                    return;
                }
                if (mSuject != null && mSuject.getCode() != null) {
                    // Sends the token, the subject code, the grade's xd and code, the title,
                    // content and tag text, and a request body built from mCheckImgList.
                    mPresenter.addQuestion(App.getInstance().getUserInfo().getAccess_token(),
                            mSuject.getCode(), mGrade.getXd(), mGrade.getCode(), title, content, tags, AppTools.getImgRequestBody(mCheckImgList));
                } else {
                    ToastUtil.show("请选择学科");
                }
            }
        });
    }


    /**
     * Lays the photo strip out horizontally; a tap on the placeholder opens the gallery/camera
     * popup and a long press on a photo removes it. Both handlers hide the keyboard first.
     */
    private void initPhtotoRcv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                }
                // Only the placeholder reacts to a tap; taps on attached photos do nothing.
                if (mCheckImgList.get(position).equals("")) {
                    mPhotoPopupWindow = new BottomPhotoPopupWindow(AddQuestionActivity.this, onItemClickPhotoChoose);
                    mPhotoPopupWindow.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM
                            | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        mRvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                }

                // Example: with four photos [a,b,c,d] and no placeholder, pressing b adds "" to
                // give [a,b,c,d,""], then removing index 1 leaves [a,c,d,""] and mSelectDataList
                // [a,c,d], so the add slot returns once there are fewer than four photos.
                if (!mCheckImgList.get(position).equals("")) {
                    if (!mCheckImgList.contains("")) {
                        mCheckImgList.add("");
                    }
                    mCheckImgList.remove(position);
                    mSelectDataList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.lyt_grade, R.id.lyt_subject, R.id.lyt_tag})
    public void onClick(View view) {
        // Stays "" when nothing has been chosen yet.
        String currentCode = "";
        switch (view.getId()) {
            // TYPE_GRADE asks for a grade; the current grade code is passed so the picker can show it
            // as chosen.
            case R.id.lyt_grade:
                if (mGrade != null && mGrade.getCode() != null) {
                    currentCode = mGrade.getCode();
                }
                // An empty last argument is passed for grades; subjects get the grade's xd there
                // instead.
                ChooseGradeSubjectActivity.startActivity(AddQuestionActivity.this, ChooseGradeSubjectActivity.TYPE_GRADE, currentCode, "");
                break;
            case R.id.lyt_subject:
                // A subject needs a grade with an xd; without one the picker is not opened.
                if (mGrade != null && mGrade.getXd() != null) {
                    if (mSuject != null) {
                        currentCode = mSuject.getCode();
                    }
                    ChooseGradeSubjectActivity.startActivity(AddQuestionActivity.this, ChooseGradeSubjectActivity.TYPE_SUBJECT, currentCode, mGrade.getXd());
                } else {
                    ToastUtil.show("请先选择年级");
                }
                break;
            case R.id.lyt_tag:
                String content = mEdText.getText().toString().trim();
                // Opens the tag picker with the current tags and the trimmed body text.
                ChooseTagsActivity.startActivity(AddQuestionActivity.this, mSelectTags, content, 0);
                break;

        }
    }

    private BottomPhotoPopupWindow mPhotoPopupWindow;

    /**
     * Handles the photo popup: row 0 opens the multi-select gallery picker under request 1003, row
     * 1 the camera under request 1002. The popup is dismissed first either way.
     */
    AdapterView.OnItemClickListener onItemClickPhotoChoose = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mPhotoPopupWindow != null)
                mPhotoPopupWindow.dismiss();
            switch (position) {
                // The picker allows four photos, the same cap the strip keeps, and is given
                // mSelectDataList, camera shots included, as its path list.
                case 0:
                    // 支持：多选
                    imageConfig = new ImageConfig.Builder(new GlideLoader())
                            .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                            .titleBgColor(getResources().getColor(R.color.titleBlue))
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            .titleTextColor(getResources().getColor(R.color.white))
                            .mutiSelect()
                            .mutiSelectMaxSize(4)
                            .pathList(mSelectDataList)
                            .requestCode(1003)
                            .build();

                    ImageSelector.open(AddQuestionActivity.this, imageConfig);
                    break;

                case 1:

                    // Each shot gets a new name from the camera folder, the current date string
                    // and the epoch millis, so earlier shots are not overwritten.
                    mFilePath = PhtotoConfig.MY_CAMERA_PATH + "" + "/" + AppTools.getCurData() + System.currentTimeMillis() + ".jpg";


                    File file = new File(mFilePath);
                    // mkdirs creates the whole folder path on first use.
                    if (!file.getParentFile().exists()) {//判断并创文件目录
                        file.getParentFile().mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // FileProvider.getUriForFile needs this authority to match a provider the app
                    // declares; the write grant lets the camera app save into that URI.
                    Uri uri = FileProvider.getUriForFile(AddQuestionActivity.this, getPackageName() + ".fileprovider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 1002);

                    if (mPhotoPopupWindow != null)
                        mPhotoPopupWindow.dismiss();

                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                // Success is judged by a file existing at mFilePath, not by resultCode. The
                // placeholder is removed, the shot appended to both lists, and the placeholder
                // re-added only under four entries: [a,""] becomes [a,p,""], but [a,b,c,""]
                // becomes [a,b,c,p] with no add slot.
                if (AppTools.fileIsExists(mFilePath)) {
                    mCheckImgList.remove("");
                    mCheckImgList.add(mFilePath);
                    mSelectDataList.add(mFilePath);
                    if (mCheckImgList.size() < 4) {
                        mCheckImgList.add("");
                    }
                    mAdapter.notifyDataSetChanged();

                    AppTools.sendBroadCaseRemountSDcard(this,mFilePath);

                }
                break;

            case 1003:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The "select_result" list is taken as the whole selection, so both lists
                        // are replaced rather than appended to; returning [x,y] leaves [x,y,""] in
                        // the strip.
                        List<String> photo = data.getStringArrayListExtra("select_result");
                        mCheckImgList.clear();
                        mCheckImgList.addAll(photo);
                        mSelectDataList.clear();
                        mSelectDataList.addAll(photo);
                        if (mCheckImgList.size() < 4) {
                            mCheckImgList.add("");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    @Subscribe
    public void onEvent(ChooseGradeSubjectEvent event) {
        if (event.type == ChooseGradeSubjectActivity.TYPE_GRADE) {
            mGrade = event.data;
            // A new grade clears the subject and its label, because the subject was chosen with
            // the old grade's xd; publishing then stops at the subject check until one is picked
            // again.
            mSuject = null;
            mTvSubject.setText("");
            mTvGrade.setText(mGrade.getName());
        } else if (event.type == ChooseGradeSubjectActivity.TYPE_SUBJECT) {
            mSuject = event.data;
            mTvSubject.setText(mSuject.getName());
        }
    }

    @Subscribe
    public void onEvent(ChooseTagsEvent event) {
        if (event != null) {
            mSelectTags = event.tags;
            // The label shows the tags joined with commas, and that text is what publish sends.
            mTvTag.setText(AppTools.printArrayList(mSelectTags, ","));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no later event reaches this activity's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
    }

    @Override
    public void onSuccess(BaseResultBean data) {
        // Only a result whose status is true closes the screen; a false status or a null result
        // keeps the draft open with a failure toast.
        if (data != null && data.isStatus()) {
            ToastUtil.show("提问成功");
            finish();
        } else {
            ToastUtil.show("提问失败");
        }
    }

    @Override
    public void onError(String errMsg) {
        // errMsg is not shown; every failure gets the same toast.
        ToastUtil.show("提问失败");
    }
}
