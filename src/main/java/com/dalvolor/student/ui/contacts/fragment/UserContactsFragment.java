/*
 * Shows the user's contacts beside a letter side bar. The list is filled first from the app-wide
 * cache and then from a presenter request, whose result replaces it and refreshes the cache.
 * Search converts the key to its spelling, filters the full list into a separate search list and
 * swaps in a new adapter over it; an empty key swaps back to the full list. The side bar and item
 * clicks use the search list while it is non-empty and the full list otherwise. Empty or failed
 * loads show a state whose tap repeats the request.
 */
package com.dalvolor.student.ui.contacts.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.contacts.UserContactsContract;
import com.dalvolor.student.im.CustomUserProvider;
import com.dalvolor.student.model.bean.SideBarContactBean;
import com.dalvolor.student.model.bean.UserContactBean;
import com.dalvolor.student.presenter.contacts.UserContactsPresenter;
import com.dalvolor.student.ui.contacts.adapter.UserContactsAdapter;
import com.dalvolor.student.util.CharacterParserUtil;
import com.dalvolor.student.util.NetWorkUtil;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.multistateview.MultiStateView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录 本地缓存，加载请求，sidBar滑动,rvClick
 */
public class UserContactsFragment extends BaseMvpFragment<UserContactsPresenter>
        implements UserContactsContract.View {

    @BindView(R.id.side_bar)
    WaveSideBar mSideBar;
    @BindView(R.id.rv_contacts)
    RecyclerView mRvContact;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    /**
     * The adapter created in initData holds this same instance, so showContact refills it in place
     * instead of replacing it.
     */
    private ArrayList<SideBarContactBean> mContactsList;
    /**
     * A non-empty list is what clicks and the side bar treat as an active search. A search with no
     * matches leaves it empty, so those handlers fall back to the full list.
     */
    private ArrayList<SideBarContactBean> mSearchList;//搜索列表数据
    /**
     * Replaced on every search, so the click listener must be attached again each time, as search
     * does.
     */
    private UserContactsAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView() {
        // The side bar handler casts the layout manager to LinearLayoutManager, so it must stay
        // this type.
        mRvContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls to the first contact shown (the search results while a search is on)
                // whose index equals the tapped letter. With no match the list does not move.
                ArrayList<SideBarContactBean> shown = mSearchList.size() > 0 ? mSearchList : mContactsList;
                for (int i = 0; i < shown.size(); i++) {
                    if (shown.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mRvContact.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        initData();
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }


    /**
     * 初始化加载
     */
    protected void initData() {
        // The view starts in LOADING and moves to CONTENT at once only when the cache is non-null;
        // otherwise it waits for the request result.
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Both lists are created here, before the adapter, the side bar, search or the click
        // handler read them.
        mContactsList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        ArrayList<SideBarContactBean> cachedContacts = App.getInstance().getUserContact();
        if (cachedContacts != null) {
            mContactsList.addAll(cachedContacts);
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
        mAdapter = new UserContactsAdapter(mContext, mContactsList);
        mRvContact.setAdapter(mAdapter);


        //点击adapter逻辑
        setAdapterOnItemClick();

        // The request runs even when the cache filled the list, so cached contacts appear first
        // and are then replaced.
        getUserContact();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * 请求数据（用户信息存在时才请求）
     */
    private void getUserContact() {
        // Without user info or a user id no request is made, and the state view stays as initData
        // left it.
        if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().getUser_id() != null) {
            mPresenter.getContacts(App.getInstance().getUserInfo().getAccess_token(),
                    App.getInstance().getUserInfo().getUser_id());
        }
    }

    /**
     * 列表点击事件
     */
    private void setAdapterOnItemClick() {
        mAdapter.setItemClickListener(new UserContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //此处对点击情况进行判断 对应的对象数据
                SideBarContactBean data = mContactsList.get(position);
                //搜索的情况下，点击其中的item 这里对应的数据有所不同
                if (mSearchList != null && mSearchList.size() > 0 && position < mSearchList.size()) {
                    data = mSearchList.get(position);
                }

                // Types 0, 1 and 2 open a school group chat, a class group chat and a one-to-one
                // chat; any other type does nothing.
                switch (data.getType()) {
                    case 0:
                        //学校群聊
                        LCIMConversationActivity.openChatGroup(getActivity(),
                                LCIMConversationActivity.GROUP_CHAT_TYPE_SCHOOL, data.getName(), data.getId(), data.getIcon(), "");
                        break;
                    case 1:
                        //班级群聊
                        LCIMConversationActivity.openChatGroup(getActivity(),
                                LCIMConversationActivity.GROUP_CHAT_TYPE_CLASS, data.getName(), data.getId(), data.getIcon(), "");
                        break;
                    case 2:
                        //单聊
                        LCIMConversationActivity.openChatSingle(getActivity(), data.getId());
                        break;
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * 展示通讯录信息
     *
     * @param data 请求返回数据
     */
    private void showContact(UserContactBean data) {
        if (data != null) {
            // The list is cleared and refilled in place so that the adapter's reference stays
            // valid, then the same instance is handed to the app cache.
            mContactsList.clear();
            mContactsList.addAll(UserContactBean.cacheUserProvider(data));//返回通讯录列表数据

            mAdapter.notifyDataSetChanged();
            App.getInstance().setUserContact(mContactsList);

            //将当前用户加入联系人缓存
            if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().getUser_id() != null) {
                // The current user is appended to the provider's list of all users on every
                // successful load.
                CustomUserProvider.getInstance().getAllUsers().add(
                        new LCChatKitUser(App.getInstance().getUserInfo().getUser_id()
                                , App.getInstance().getUserInfo().getUser_realname()
                                , App.getInstance().getUserInfo().getIcon()));
            }
            //刷新消息界面
            EventBus.getDefault().post(new LCIMIMTypeMessageEvent());
            // An empty result shows the empty state, and tapping it repeats the request.
            if (mContactsList != null && mContactsList.size() > 0) {
                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            } else {
                // 空状态
                mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                mMultiStateView.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //加载数据
                        getUserContact();
                    }
                });
            }
        }
    }


    /**
     * 通讯录搜索 本地数据，按拼音匹配
     *
     * @param s search key
     */
    public void search(String s) {
        if (s != null && s.length() > 0) {

            // The key is converted, upper-cased and matched as a substring of each contact's py
            // value. For example, a converted key of ZH matches a contact whose py is ZHANGSAN.
            String key = CharacterParserUtil.getInstance().getSelling(s).toUpperCase();
            mSearchList.clear();
            for (SideBarContactBean data : mContactsList) {
                if (data.getPy().contains(key)) {
                    mSearchList.add(data);
                }
            }
            //list数据适配器
            mAdapter = new UserContactsAdapter(mContext, mSearchList);
            //新的适配器需要重新设置点击事件
            setAdapterOnItemClick();
            // mRvContact is null once the view is unbound, and then only the lists and the adapter
            // change.
            if (mRvContact != null) {
                mRvContact.setAdapter(mAdapter);
            }
        } else {
            // Clearing the search list makes the click and side bar lookups use the full list
            // again.
            mSearchList.clear();
            mAdapter = new UserContactsAdapter(mContext, mContactsList);
            setAdapterOnItemClick();
            if (mRvContact != null) {
                mRvContact.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onSuccess(UserContactBean data) {
        // A null result is ignored, so the current state view stays as it is.
        if (data != null) {
            showContact(data);
        }
    }

    @Override
    public void onError(String errMsg) {
        // With a network the state becomes ERROR, and without one it becomes NETWORK_ERROR; both
        // repeat the same request when tapped.
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
            mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加载数据
                    getUserContact();
                }
            });
        } else {
            // 网络错误
            mMultiStateView.setViewState(MultiStateView.ViewState.NETWORK_ERROR);
            mMultiStateView.getView(MultiStateView.ViewState.NETWORK_ERROR).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //加载数据
                    getUserContact();
                }
            });
        }
    }
}
