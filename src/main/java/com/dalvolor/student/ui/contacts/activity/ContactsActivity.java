/*
 * Hosts the contacts fragment under a header with a title and a back button, plus a search box.
 * Text typed in the box is handed to the fragment's search one second after each change. A hint
 * view is shown only while the box is empty.
 */
package com.dalvolor.student.ui.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.dalvolor.student.R;
import com.dalvolor.student.base.BaseActivity;
import com.dalvolor.student.ui.contacts.fragment.UserContactsFragment;
import com.dalvolor.student.widget.HeaderLayout;

/**
 * 通讯录页面
 */
public class ContactsActivity extends BaseActivity {


    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;          //输入关键字进行搜索
    @BindView(R.id.tv_search)
    TextView mTvSearch;        // 提示搜索关键字

    UserContactsFragment mContactFragment;//通讯录fragment

    @Override
    protected void initView() {
        initHead();
        // The fragment is declared in the layout, so it is looked up by id rather than created
        // here, and search calls are skipped while the lookup gives null.
        mContactFragment = (UserContactsFragment) getSupportFragmentManager().findFragmentById(R.id.contact_fragment);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void initEventAndData() {

    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_contacts);
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChanged(CharSequence s, int start, int before, final int count) {
        // The hint is visible only for empty text and hidden as soon as anything is typed.
        mTvSearch.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        final String key = s.toString();
        // Each change posts its own runnable on a new Handler for the current thread, so typing
        // three characters runs three searches, each with the text from its own change, about a
        // second after that change.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //延迟一秒后搜索
                if (mContactFragment != null) {
                    mContactFragment.search(key.trim());
                }
            }
        }, 1000);
    }



    /**
     * 启动通讯录页面
     */
    public static void startActivity(Context fromActivity) {
        // The intent carries no extras, so the page always opens with an empty search.
        Intent intent = new Intent(fromActivity, ContactsActivity.class);
        fromActivity.startActivity(intent);

    }


}
