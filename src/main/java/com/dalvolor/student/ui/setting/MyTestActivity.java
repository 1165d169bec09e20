/*
 * Shows a vertical list of the user's tests and opens a test's URL in a web view when one is
 * tapped. Setup runs through base-class hooks. initView configures the header and the
 * RecyclerView. initEventAndData creates the list, attaches MyTestAdapter and asks the injected
 * presenter for data using the current user's access token and id. The presenter answers through
 * onSuccess, which refills the list and refreshes the adapter, or through onError, which shows the
 * message as a toast.
 */
package com.dalvolor.student.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.setting.MyTestContract;
import com.dalvolor.student.model.bean.MyTestBean;
import com.dalvolor.student.presenter.setting.MyTestPresenter;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.setting.adapter.MyTestAdapter;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTestActivity extends BaseMvpActivity<MyTestPresenter> implements MyTestContract.View{

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvcList;

    /**
     * Backing data for the list. The same object is passed to MyTestAdapter and indexed by the
     * click listener, so it is refilled in place and never reassigned after initEventAndData
     * creates it.
     */
    private ArrayList<MyTestBean> mDataList;
    private MyTestAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvcList.setLayoutManager(mLinearLayoutManager);

        // The listener is added as an item touch listener on the RecyclerView. The position it
        // reports indexes mDataList directly, and the list is read at tap time rather than when
        // the listener is attached.
        mRvcList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyTestBean mTest = mDataList.get(position);
                // A null URL makes the tap do nothing, but an empty URL is still passed on to the
                // web view.
                if(mTest.getUrl() != null){
                    X5WebViewActivity.startActivity(MyTestActivity.this,mTest.getUrl(),mTest.getActivity_title());
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_test;
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_my_test);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected void initEventAndData() {

        mDataList = new ArrayList<>();
        mAdapter = new MyTestAdapter(this,mDataList);
        mRvcList.setAdapter(mAdapter);
        // getUserInfo() is dereferenced without a check, so a user must be present in App when
        // this screen opens.
        mPresenter.getMyTest(App.getInstance().getUserInfo().getAccess_token(),
                App.getInstance().getUserInfo().getUser_id());
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(List<MyTestBean> data) {
        // Clearing first means a null result leaves an empty list instead of keeping the previous
        // entries on screen.
        mDataList.clear();
        if(data !=null){
            mDataList.addAll(data);
        }
        // A full refresh is used because any or all rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String errMsg) {
        ToastUtil.show(errMsg);
    }

}
