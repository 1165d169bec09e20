/*
 * Shows the profile tab from the user cached in App: a rounded cover, the avatar, the real name
 * and a school-and-class line, plus rows that open collections, settings and tests.
 * initEventAndData first draws what is cached. When school or class name is missing, it asks the
 * MainPresenter for the user's details. onSuccess merges the returned fields into the cached user,
 * hands it back to App and redraws.
 */
package com.dalvolor.student.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.main.MainContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.main.MainPresenter;
import com.dalvolor.student.ui.collection.activity.CollectionsActivity;
import com.dalvolor.student.ui.setting.MyTestActivity;
import com.dalvolor.student.ui.setting.SettingActivity;
import com.dalvolor.student.util.AppTools;

import java.util.List;

public class TabMeFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View{

    @BindView(R.id.img_shade)
    ImageView mImageShade; //封面

    @BindView(R.id.img_user)
    ImageView mImageUserIcon;   //用户头像

    @BindView(R.id.tv_name)
    TextView mTvName;   //用户姓名

    @BindView(R.id.tv_class)
    TextView mTvSchoolClass;    //用户学校和班级

    public static TabMeFragment newInstance(){
        return new TabMeFragment();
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
        return R.layout.fragment_tab_me;
    }

    @Override
    protected void initView() {
        initHead();
    }

    private void initHead(){
        AppTools.loadRoundImg(getActivity(),R.mipmap.shade,mImageShade);
    }

    @Override
    protected void initEventAndData() {
        showUserInfo();
        //显示用户顶部信息
        if(App.getInstance().getUserInfo().getSchool_name() == null || App.getInstance().getUserInfo().getClass_name() == null){
            mPresenter.getUserInfo(App.getInstance().getUserInfo().getAccess_token(),App.getInstance().getUserInfo().getUser_id());
        }else{
            mTvSchoolClass.setText(String.format(getString(R.string.user_shchool_class_info),App.getInstance().getUserInfo().getSchool_name(),App.getInstance().getUserInfo().getClass_name()));
        }
    }

    /**
     * 显示用户图标(圆角)和 名字
     */
    private void showUserInfo(){
        // Each field is set only when non-null, so a missing name, school, class or icon leaves
        // that view as the layout defines it.
        UserBean bean = App.getInstance().getUserInfo();
        if(bean != null){
            if(bean.getUser_realname() != null){
                mTvName.setText(bean.getUser_realname());
            }
            // The user_shchool_class_info pattern receives the school name and then the class
            // name; both must be present, or the line is not touched.
            if(App.getInstance().getUserInfo().getSchool_name() != null && App.getInstance().getUserInfo().getClass_name() != null){
                mTvSchoolClass.setText(String.format(getString(R.string.user_shchool_class_info), App.getInstance().getUserInfo().getSchool_name(), App.getInstance().getUserInfo().getClass_name()));
            }
            if(bean.getIcon() != null){
                AppTools.loadRoundImg(getActivity(),bean.getIcon(),mImageUserIcon);
            }
        }
    }

    @OnClick({R.id.lyt_mycollection, R.id.lyt_setting, R.id.lyt_test})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lyt_mycollection:
                CollectionsActivity.startActivity(getActivity(),CollectionsActivity.class);
                break;
            case R.id.lyt_setting:
                SettingActivity.startActivity(getActivity(),SettingActivity.class);
                break;
            case R.id.lyt_test:
                MyTestActivity.startActivity(getActivity(),MyTestActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(List<UserBean> data) {
        // Only the first returned user is read; a null or empty list leaves the cache and the
        // screen unchanged.
        if(data != null && data.size() > 0){
            UserBean userBean = data.get(0);
            // A null field in the response never overwrites the cached value; for example, a
            // response with only class_name set changes just the class name.
            if(userBean.getClass_id() != null){
                App.getInstance().getUserInfo().setClass_id(userBean.getClass_id());
            }
            if(userBean.getClass_name() != null){
                App.getInstance().getUserInfo().setClass_name(userBean.getClass_name());
            }
            if(userBean.getSchool_id() != null){
                App.getInstance().getUserInfo().setSchool_id(userBean.getSchool_id());
            }
            if(userBean.getSchool_name() != null){
                App.getInstance().getUserInfo().setSchool_name(userBean.getSchool_name());
            }
            // The updated bean is handed back to App.setUserInfo before showUserInfo redraws from
            // App's cache.
            App.getInstance().setUserInfo(App.getInstance().getUserInfo());
            showUserInfo();
        }
    }

    @Override
    public void onError(String errMsg) {

    }
}
