/*
 * Screen for writing an answer to a question and attaching photos from the gallery or the camera.
 * startActivity puts the question id and title into the extras that initEventAndData reads. The
 * header's right button sends the token, the id, the trimmed text and the image bodies through the
 * presenter, and its result comes back through onSuccess or onError. mCheckImgList backs the
 * horizontal photo strip and uses an empty-string entry as the add slot, while mSelectDataList
 * holds only the chosen paths. Tapping the add slot opens a gallery/camera popup, long-pressing a
 * photo removes it, and onActivityResult merges the results into both lists.
 */
package com.dalvolor.student.ui.question.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.PhtotoConfig;
import com.dalvolor.student.contract.question.AddQuestionAnswerContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.presenter.question.AddQuestionAnswerPresenter;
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

public class AddAnswerActivity extends BaseMvpActivity<AddQuestionAnswerPresenter> implements AddQuestionAnswerContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.et_text)
    WordCountEditText mEditText;



    //图片选择提示框
    private BottomPhotoPopupWindow mPhotoPopupWindow;
    private StudyPhotolistAdapter mAdapter;

    /**
     * Photo paths shown in the strip, plus at most one empty entry that acts as the add slot;
     * after each result the slot sits last and is left out once four photos are present.
     */
    protected ArrayList<String> mCheckImgList = new ArrayList<>();
    /**
     * Chosen photo paths without the add slot, kept in the same order as the photo entries of
     * mCheckImgList so that one index addresses both lists.
     */
    protected ArrayList<String> mSelectDataList = new ArrayList<>();
    /**
     * Path of the pending camera shot; it is kept in a field because the result for request 1002
     * checks this same path.
     */
    private String mFilePath = "";
    private ImageConfig imageConfig;
    private String mQuestionId;
    private String mQuestionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        initPhtotoRcv();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_answer;
    }

    @Override
    protected void initEventAndData() {
        Bundle mBundle = getIntent().getExtras();
        // Without extras, the default title stays and mQuestionId stays null, and it is still sent
        // on publish.
        if (mBundle != null) {
            mQuestionId = mBundle.getString("id");
            mQuestionTitle = mBundle.getString("title");
            mHeaderLayout.showTitle(mQuestionTitle);
        }
        initPhotoList();
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_question);
        mHeaderLayout.setTitleTextStyle(true);
        // mCheckImgList is passed as it is, including the empty add-slot entry whenever fewer than
        // four photos are present.
        mHeaderLayout.showRightButton(R.string.publish_question, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //添加回答
                mPresenter.addAnswer(App.getInstance().getUserInfo().getAccess_token(),mQuestionId,mEditText.getText().toString().trim(),
                        AppTools.getImgRequestBody(mCheckImgList));
            }
        });
    }

    /**
     * The keys "id" and "title" must match the ones read in initEventAndData.
     */
    public static void startActivity(Context context, String id,String title) {
        Intent intent = new Intent(context, AddAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    private void initPhotoList() {
        // Starts with only the empty entry, so the strip first shows just the add slot.
        mCheckImgList = new ArrayList<>();
        mCheckImgList.add("");
        mAdapter = new StudyPhotolistAdapter(mCheckImgList);
        mAdapter.setEnableLoadMore(false);
        mRvList.setAdapter(mAdapter);
    }

    private void initPhtotoRcv() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden first so that it does not cover the popup shown at the
                // bottom.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Only the add slot reacts to a tap; tapping a photo just hides the keyboard.
                if (mCheckImgList.get(position).equals("")) {
                    mPhotoPopupWindow = new BottomPhotoPopupWindow(AddAnswerActivity.this,
                            onItemClickPhotoChoose);
                    mPhotoPopupWindow.showAtLocation((View) AddAnswerActivity.this.findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        mRvList.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The add slot ignores long presses; only photo entries can be removed.
                if (!mCheckImgList.get(position).equals("")) {
                    // The slot is appended before removing so position still points at the pressed
                    // photo. Example: four photos and no slot, long-press index 1 gives five
                    // entries, then three photos plus the slot.
                    if (!mCheckImgList.contains("")) {
                        mCheckImgList.add("");
                    }
                    mCheckImgList.remove(position);
                    // Works because the photos in mSelectDataList have the same indices as in
                    // mCheckImgList, whose slot is always last.
                    mSelectDataList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Popup item 0 opens the gallery picker and item 1 opens the camera; any other position does
     * nothing.
     */
    AdapterView.OnItemClickListener onItemClickPhotoChoose = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (mPhotoPopupWindow != null) {
                mPhotoPopupWindow.dismiss();
            }
            switch (position) {
                case 0:
                    // Multi-select picker capped at four and given mSelectDataList as its path
                    // list; its result returns under request code 1003.
                    imageConfig = new ImageConfig.Builder(
                            new GlideLoader())
                            .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                            .titleBgColor(getResources().getColor(R.color.titleBlue))
                            .titleSubmitTextColor(getResources().getColor(R.color.white))
                            .titleTextColor(getResources().getColor(R.color.white))
                            .mutiSelect()
                            .mutiSelectMaxSize(4)
                            .pathList(mSelectDataList)
                            .requestCode(1003)
                            .build();
                    ImageSelector.open(AddAnswerActivity.this, imageConfig); // 开启图片选择器
                    break;
                case 1:
                    // The name ends in the current time in milliseconds, so each shot gets its own
                    // file under MY_CAMERA_PATH.
                    mFilePath = PhtotoConfig.MY_CAMERA_PATH + "/" + AppTools.getCurData() + System.currentTimeMillis() + ".jpg";
                    File photoFile = new File(mFilePath);
                    // The camera cannot write into a folder that does not exist, so it is created
                    // first.
                    if (!photoFile.getParentFile().exists()) {
                        photoFile.getParentFile().mkdirs();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes through a content URI from the app's FileProvider, whose
                    // authority is the package name plus ".fileprovider"; the write flag lets the
                    // camera app use it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(AddAnswerActivity.this, getPackageName() + ".fileprovider", photoFile));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 1002);
                    if (mPhotoPopupWindow != null) {
                        mPhotoPopupWindow.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                // resultCode is not checked; whether the file exists decides if a shot was taken.
                // Example: two photos plus the slot, the slot is removed, the shot added (three),
                // and a new slot appended since 3 < 4.
                if (AppTools.fileIsExists(mFilePath)) {
                    mCheckImgList.remove("");
                    mCheckImgList.add(mFilePath);
                    mSelectDataList.add(mFilePath);
                    if (mCheckImgList.size() < 4) {
                        mCheckImgList.add("");
                    }
                    mAdapter.notifyDataSetChanged();
                    AppTools.sendBroadCaseRemountSDcard(AddAnswerActivity.this, mFilePath);
                }
                break;
            case 1003:
                // The Bundle is only checked for null; the list is read from the intent itself.
                if (data != null) {
                    Bundle mBundle = data.getExtras();
                    if (mBundle != null) {
                        List<String> photo = data.getStringArrayListExtra("select_result");
                        // select_result replaces both lists outright, so entries not returned by
                        // the picker, camera shots included, are dropped; a slot is appended when
                        // fewer than four come back.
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
        // The screen closes only when the result reports status true; a null result or a false
        // status keeps the screen open and shows the failure toast.
        if (data != null && data.isStatus()) {
            ToastUtil.show("添加回答成功");
            finish();
        }else {
            ToastUtil.show("添加回答失败");
        }
    }

    @Override
    public void onError(String errMsg) {
        // errMsg is appended directly after the failure text, with no separator.
        ToastUtil.show("添加回答失败"+errMsg);
    }

    @Override
    protected void initInject() {
        // The activity component comes from the base class, and this call hands this activity to
        // it for injection.
        getActivityComponent().inject(this);
    }
}
