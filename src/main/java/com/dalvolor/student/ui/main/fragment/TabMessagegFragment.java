/*
 * Shows the message tab: a titled header whose back-button slot opens the contacts screen, and a
 * LeanCloud ChatKit conversation list hosted as a child fragment. initEventAndData asks the
 * UserContactsPresenter for the signed-in user's contacts. On success the response becomes a
 * sidebar contact list that is passed to App. The user is added to CustomUserProvider, and an
 * EventBus event makes the conversation list refresh.
 */
package com.dalvolor.student.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.activity.LCIMConversationListFragment;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.contacts.UserContactsContract;
import com.dalvolor.student.im.CustomUserProvider;
import com.dalvolor.student.model.bean.SideBarContactBean;
import com.dalvolor.student.model.bean.UserContactBean;
import com.dalvolor.student.presenter.contacts.UserContactsPresenter;
import com.dalvolor.student.ui.contacts.activity.ContactsActivity;
import com.dalvolor.student.widget.HeaderLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TabMessagegFragment extends BaseMvpFragment<UserContactsPresenter> implements UserContactsContract.View{

    /**
     * Tag under which the conversation list is added, so initConversation can find an existing
     * instance in the child fragment manager instead of adding a duplicate.
     */
    private static final String MESSAGE_FRAGMENT = "message_fragment";

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    LCIMConversationListFragment mMessageFragment;

    public static TabMessagegFragment newInstance(){
        return new TabMessagegFragment();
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
        return R.layout.fragment_tab_message;
    }

    @Override
    protected void initView() {
        initConversation();
        initHead();
    }

    @Override
    protected void initEventAndData() {
        getUserContact();
    }

    private void initConversation(){
        FragmentManager mFragmentManager = getChildFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();

        mMessageFragment = (LCIMConversationListFragment) mFragmentManager.findFragmentByTag(MESSAGE_FRAGMENT);
        // 已有会话列表 fragment 时复用，否则新建并添加
        if (null == mMessageFragment) {
            mMessageFragment = new LCIMConversationListFragment();
            mTransaction.add(R.id.fragment_container_circle, mMessageFragment, MESSAGE_FRAGMENT);
        }
        // show runs in both branches, so a reused list that was hidden becomes visible again.
        mTransaction.show(mMessageFragment);
        mTransaction.commit();
    }

    private void initHead(){
        mHeaderLayout.showTitle(R.string.main_bottom_menu_message);
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton(R.mipmap.phone_book, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactsActivity.startActivity(getActivity(),ContactsActivity.class);
            }
        });
    }

    private void getUserContact(){
        // No request is sent unless App holds a user with a user ID; onSuccess then never runs for
        // this view.
        if(App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().getUser_id() != null){
            mPresenter.getContacts(App.getInstance().getUserInfo().getAccess_token(),App.getInstance().getUserInfo().getUser_id());
        }
    }

    private void showContact(UserContactBean data){
        if(data != null){
            // The sidebar list built from the response is passed to App.setUserContact.
            ArrayList<SideBarContactBean> dataList = UserContactBean.cacheUserProvider(data);
            App.getInstance().setUserContact(dataList);
            if(App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().getUser_id() != null){
                // Appends the signed-in user to the collection returned by getAllUsers. Nothing
                // here checks for an existing entry, so each successful load appends one more.
                CustomUserProvider.getInstance().getAllUsers().add(new LCChatKitUser(App.getInstance().getUserInfo().getUser_id(),App.getInstance().getUserInfo().getUser_realname(),App.getInstance().getUserInfo().getIcon()));
            }
            EventBus.getDefault().post(new LCIMIMTypeMessageEvent()); //发通知，刷新会话列表。
        }

    }

    @Override
    public void onSuccess(UserContactBean data) {
        showContact(data);
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }
}
