/*
 * Lets the user pick up to three tags for a question. Tags passed in by the caller fill a second
 * list, all shown as checked, while the search list is filled by the presenter, first from the
 * question text and then from typed search words. Clicks on either list toggle a tag's check mark,
 * and the two counter fields keep the combined checked count at three or less. The header's OK
 * button gathers the checked tags, or the typed text if no search result is checked, posts them as
 * a ChooseTagsEvent on EventBus and closes the screen.
 */
package com.dalvolor.student.ui.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.common.TagsContract;
import com.dalvolor.student.event.ChooseTagsEvent;
import com.dalvolor.student.presenter.common.TagsPresenter;
import com.dalvolor.student.ui.common.adapter.ChooseLabelAdapter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.NoDoubleClickListener;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择标签
 */

public class ChooseTagsActivity extends BaseMvpActivity<TagsPresenter> implements TagsContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_list)
    RecyclerView mTagListView;
    @BindView(R.id.checked_listview)
    RecyclerView mCheckTagListView;

    /**
     * Backs mTagListView and wraps mContentTag, which onSuccess refills in place so the adapter
     * sees each new result.
     */
    private ChooseLabelAdapter mAdapter;//加载搜索结果数据
    /**
     * Backs mCheckTagListView with the passed-in tags; its checked set starts as every passed-in
     * tag.
     */
    private ChooseLabelAdapter mCheckAdapter;
    private ArrayList<String> mContentTag;
    /**
     * Bundle keys written by startActivity and read back by initEventAndData and initAdapter.
     */
    public static String SELECT_TAG = "dodo_para_choose_tag_code";//已选标签
    public static String QUESTION_CONTENT = "dodo_para_question_content";//混合文本内容
    private ArrayList<String> mCheckDataList; //接收外部数据
    private String mQuestionContent; //接收外部数据
    /**
     * Copy of the passed-in tags made in initAdapter; handed to mCheckAdapter as its checked set
     * and used by onSuccess to drop search results that are already chosen.
     */
    private ArrayList<String> mSelectTag; //已选标签

    /**
     * searchCheckedCount holds the checked count of the search-result list and chosenCheckedCount
     * that of the chosen list. Each click handler adds the other list's count so that the two
     * lists together never hold more than 3 checked tags.
     */
    int searchCheckedCount = 0;
    int chosenCheckedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        mTagListView.setLayoutManager(new LinearLayoutManager(mContext));
        mCheckTagListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Toggles the tapped search result. Adding is refused when the checked search results plus
        // chosenCheckedCount already reach 3. For example, with 2 passed-in tags still checked,
        // one search result can be checked, and a tap on a second one shows the toast.
        mTagListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 更新选中判断,用户点击列表项时触发
                ChooseLabelAdapter dataAdapter = (ChooseLabelAdapter) adapter;
                String item = dataAdapter.getItem(position).toString();

                if (dataAdapter.getmCheckChild().contains(item)) {
                    //已选中，则删除
                    dataAdapter.getmCheckChild().remove(item);
                } else {
                    //未选中，则添加
                    if (dataAdapter.getmCheckChild().size() + chosenCheckedCount >= 3) {
                        ToastUtil.show("最多可添加3个标签");
                        return;
                    } else {
                        dataAdapter.getmCheckChild().add(item);
                    }
                }
                // Updated after every accepted toggle so the chosen list's handler sees the
                // current search count; the early return above leaves it unchanged.
                searchCheckedCount = dataAdapter.getmCheckChild().size();
                dataAdapter.notifyDataSetChanged();
            }
        });

        // Same toggle for the chosen list, bounded by searchCheckedCount instead; unchecking a
        // passed-in tag frees a slot for a search result.
        mCheckTagListView.addOnItemTouchListener(new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 更新选中判断,用户点击列表项时触发
                ChooseLabelAdapter dataAdapter = (ChooseLabelAdapter) adapter;
                String item = dataAdapter.getItem(position).toString();

                if (dataAdapter.getmCheckChild().contains(item)) {
                    //已选中，则删除
                    dataAdapter.getmCheckChild().remove(item);
                } else {
                    //未选中，则添加
                    if (dataAdapter.getmCheckChild().size() + searchCheckedCount >= 3) {
                        ToastUtil.show("最多可添加3个标签");
                        return;
                    } else {
                        dataAdapter.getmCheckChild().add(item);
                    }
                }
                chosenCheckedCount = dataAdapter.getmCheckChild().size();
                dataAdapter.notifyDataSetChanged();

            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The tv_search view shows only while the field is empty and hides once any character
            // is typed.
            @Override
            public void afterTextChanged(Editable s) {
                if (mEtSearch.getText().length() == 0) {
                    mTvSearch.setVisibility(View.VISIBLE);
                } else {
                    mTvSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_tags;
    }

    @Override
    protected void initEventAndData() {
        // With no extras, mCheckDataList starts empty and mQuestionContent stays null, which
        // getTags passes on unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCheckDataList = bundle.getStringArrayList(SELECT_TAG);
            mQuestionContent = bundle.getString(QUESTION_CONTENT);
        } else {
            mCheckDataList = new ArrayList<>();
        }
        // The adapters are built before the request because onSuccess writes into mContentTag and
        // reads mSelectTag.
        initAdapter();
        getTags(mQuestionContent);
    }

    /**
     * 获取标签
     */
    private void getTags(String content) {
        // Sends the current user's access token, the text to match and the fixed value 5 to the
        // presenter; the answer comes back through onSuccess or onError.
        mPresenter.getLabelList(App.getInstance().getUserInfo().getAccess_token(), content, 5);
    }

    /**
     * 初始化搜索Adapter
     */
    private void initAdapter() {
        //接收外部数据
        Bundle bundle = getIntent().getExtras();
        // Reads the extras again, overwriting the values initEventAndData just set with the same
        // ones.
        if (bundle != null) {
            mCheckDataList = bundle.getStringArrayList(SELECT_TAG);
            mQuestionContent = bundle.getString(QUESTION_CONTENT);
        } else {
            mCheckDataList = new ArrayList<>();
        }
        mSelectTag = new ArrayList<>();
        mSelectTag.addAll(mCheckDataList);
        // The chosen list starts fully checked, so its count equals the number of passed-in tags;
        // for example, 2 passed-in tags leave room for one search result.
        chosenCheckedCount = mSelectTag.size();
        mCheckAdapter = new ChooseLabelAdapter(this, mCheckDataList, 1);
        mCheckAdapter.setmCheckChild(mSelectTag);
        mCheckTagListView.setAdapter(mCheckAdapter);
        mContentTag = new ArrayList<>();
        mAdapter = new ChooseLabelAdapter(this, mContentTag);
        mTagListView.setAdapter(mAdapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(List<String> data) {
        // Cleared first so each response replaces the previous results; null data leaves the
        // search list empty.
        mContentTag.clear();
        if (data != null) {
            mContentTag.addAll(data);
            //去除已经存在于“已选标签中的重复标签”
            for (int i = 0; i < mSelectTag.size(); i++) {
                if (mContentTag.contains(mSelectTag.get(i))) {
                    mContentTag.remove(mSelectTag.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errMsg) {

    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_choose_tag);
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showRightButton(R.string.button_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Starts from the chosen list's checked tags. Checked search results are added
                // when there are any. Only when none are checked is the trimmed search text used,
                // and then it must pass AppTools.checkTag or the button does nothing.
                ArrayList<String> checkLabelResult = mCheckAdapter.getmCheckChild();
                if (mAdapter.getmCheckChild().size() > 0) {
                    checkLabelResult.addAll(mAdapter.getmCheckChild());
                } else if (mEtSearch.getText().toString().trim().length() > 0) {
                    boolean isTag = AppTools.checkTag(mContext, mEtSearch.getText().toString().trim());
                    if (!isTag) {
                        return;
                    }
                    checkLabelResult.add(mEtSearch.getText().toString().trim());
                }
                // All the tags it would hand back are counted. Above 3 a message shows and the
                // screen stays open.
                if (checkLabelResult.size() > 3) {
                    ToastUtil.show(R.string.duoduo_label_max);
                } else {
                    // The result goes back through EventBus rather than as an activity result, so
                    // the caller must be registered for ChooseTagsEvent to receive it.
                    EventBus.getDefault().post(new ChooseTagsEvent(checkLabelResult));
                    ChooseTagsActivity.this.finish();
                }
            }
        });
    }

    /**
     * 搜索EditText 回车事件处理
     */
    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts on the keyboard's search action or an Enter key event and returns true to consume
        // them; any other action returns false so default handling runs. Empty text shows a hint,
        // and text failing AppTools.isTag shows a message. Otherwise the untrimmed text is sent to
        // getTags.
        String searchStr = mEtSearch.getText().toString().trim();
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (searchStr == null || "".equals(searchStr)) {
                ToastUtil.show(R.string.search_text_hit);
            } else {
                boolean isTag = AppTools.isTag(searchStr);
                if (!isTag) {
                    ToastUtil.show(R.string.duoduo_label_message);
                } else {
                    getTags(mEtSearch.getText().toString());
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Packs the chosen tags and the question text under the two keys and starts the screen with a
     * plain startActivity, so the picked tags come back only as a ChooseTagsEvent.
     */
    public static void startActivity(Activity fromActivity, ArrayList<String> select_tag, String content, int code) {
        Intent intent = new Intent(fromActivity, ChooseTagsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SELECT_TAG, select_tag);
        bundle.putString(QUESTION_CONTENT, content);
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }


}
