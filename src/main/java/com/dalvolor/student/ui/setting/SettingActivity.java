/*
 * Settings screen that shows whether the account has both email and mobile bound, along with the
 * cache size, the last recorded app version and a new-version marker. It routes taps to the
 * account, cache, update, feedback, about and logout actions. initEventAndData asks the injected
 * AccountPresenter for binding info, builds an UpdateHelper and reads the "Updater" preferences.
 * The presenter replies through onAccountSuccess, which toggles two pairs of views.
 * preferences_update is assigned only in initNewVersion, so the version row relies on
 * initEventAndData having run. Every other presenter and update callback is empty.
 */
package com.dalvolor.student.ui.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.setting.AccountContract;
import com.dalvolor.student.event.LogoutEvent;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.ThirdAccountBean;
import com.dalvolor.student.model.bean.UserBundInfoBean;
import com.dalvolor.student.presenter.setting.AccountPresenter;
import com.dalvolor.student.util.CleanDataUtils;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.updateapp.iosdialog.widget.AlertDialog;
import com.dalvolor.updateapp.update.UpdateHelper;
import com.dalvolor.updateapp.update.listener.OnUpdateListener;
import com.dalvolor.updateapp.update.pojo.UpdateInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<AccountPresenter> implements AccountContract.View, OnUpdateListener {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_go_complete)
    ImageView mIvGoComplete;
    @BindView(R.id.tv_go_complete)
    TextView mTvGoComplete;
    @BindView(R.id.tv_rubbish)
    TextView mTvRubbish;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_have_new)
    ImageView mIvHaveNew;
    @BindView(R.id.tv_is_new)
    TextView mTvIsNew;

    /**
     * Built once in initEventAndData and used only when the user confirms a download from the
     * version row.
     */
    private UpdateHelper updateHelper;
    /**
     * Handle to the "Updater" preferences, read for lastestVersionName and hasNewVersion. Neither
     * key is written in this class.
     */
    private SharedPreferences preferences_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        // Uses the current user's token without a null check, so a user must be present in App.
        mPresenter.getUserBundInfo(App.getInstance().getUserInfo().getAccess_token());

        // Enables a hint when no newer version is found and turns on automatic install. The check
        // itself starts only from the version row's confirm button.
        updateHelper = new UpdateHelper.Builder(this)
                .isHintNewVersion(true)//当检查不到新版本的时候，进行提示
                //检查更新地址
                .checkUrl("https://update.example/DDApi/mobile/getAppinfo?key=app_key&val=dodo_student")
                .isAutoInstall(true)//是否自动安装
                .build();
        initNewVersion();

        // Shows the cache size as formatted by CleanDataUtils. If the lookup throws, the label
        // keeps its layout text.
        try{
            String cachesize = CleanDataUtils.getTotalCacheSize(this);
            mTvRubbish.setText(cachesize);
        }catch (Exception e){
        }
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_setting);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void initNewVersion(){
        preferences_update = mContext.getSharedPreferences("Updater",MODE_PRIVATE);
        // Defaults to an empty string when nothing was stored, which leaves the version label
        // blank.
        String lastestVersionName = preferences_update.getString("lastestVersionName","");
        mTvVersion.setText(lastestVersionName);
        mTvIsNew.setText("");
        // The marker follows the stored flag and stays hidden when the flag was never set.
        if(preferences_update.getBoolean("hasNewVersion",false)){
            mIvHaveNew.setVisibility(View.VISIBLE);
        }else {
            mIvHaveNew.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all six rows bound in SettingActivity_ViewBinding and dispatches on the
     * tapped view's id.
     */
    @OnClick({R.id.lyt_account, R.id.lyt_clean_rubbish, R.id.lyt_version, R.id.lyt_feedback, R.id.lyt_about, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_account:
                AccountSecurityActivity.startActivity(this, AccountSecurityActivity.class);
                break;
            case R.id.lyt_clean_rubbish:
                new AlertDialog(mContext).builder()
                        .setTitle("确定要清除缓存吗？")
                        .setCancelable(false)
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the cache with the application context and then replaces
                                // the size label with fixed cleared text instead of measuring
                                // again.
                                CleanDataUtils.clearAllCache(getApplicationContext());
                                mTvRubbish.setText("已清理");
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                // Re-reads the cache size each time this row is tapped. If the lookup throws, the
                // label is left unchanged.
                try{
                    String cachesize = CleanDataUtils.getTotalCacheSize(this);
                    mTvRubbish.setText(cachesize);
                }catch (Exception e){
                }
                break;
            case R.id.lyt_version:
                // Decides from the stored flag alone. Only when it is true does a confirm dialog
                // appear that can start the update check; otherwise a toast is shown.
                if(preferences_update.getBoolean("hasNewVersion",false)){
                    new AlertDialog(this).builder()
                            .setTitle("确定要下载新版本吗？")
                            .setCancelable(false)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener passed is mContext cast to OnUpdateListener.
                                    // This class implements that interface, but with empty
                                    // methods.
                                    updateHelper.check((OnUpdateListener) mContext);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }else{
                    ToastUtil.show("当前已是最新版本");
                }
                break;
            case R.id.lyt_feedback:
                FeedBackActivity.startActivity(this, FeedBackActivity.class);
                break;
            case R.id.lyt_about:
                AboutActivity.startActivity(this, AboutActivity.class);
                break;
            case R.id.tv_logout:
                // Clears the stored user, posts LogoutEvent on the default EventBus for its
                // subscribers, and then closes this screen.
                App.getInstance().setUserInfo(null);
                EventBus.getDefault().post(new LogoutEvent());
                finish();
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onAccountSuccess(UserBundInfoBean data) {
        // A null result leaves both view pairs as they were.
        if (data != null) {
            // Email and mobile must both be non-null and non-empty to show the saved pair. For
            // example, a mobile number with email "" shows the go-complete pair instead.
            if (data.getEmail() != null && data.getEmail().length() > 0 && data.getMobile() != null && data.getMobile().length() > 0) {
                mIvSave.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.VISIBLE);
                mIvGoComplete.setVisibility(View.GONE);
                mTvGoComplete.setVisibility(View.GONE);
            } else {
                mIvSave.setVisibility(View.GONE);
                mTvSave.setVisibility(View.GONE);
                mIvGoComplete.setVisibility(View.VISIBLE);
                mTvGoComplete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The remaining account-contract callbacks have no effect on this screen.
     */
    @Override
    public void onThirdAccountSuccess(List<ThirdAccountBean> data) {

    }

    @Override
    public void onBindSuccess(BaseResultBean data) {

    }

    @Override
    public void onUnBindSuccess(BaseResultBean data) {

    }

    @Override
    public void onUnBindError(int errCode, String errMsg) {

    }

    /**
     * Presenter errors are not shown to the user here.
     */
    @Override
    public void onError(String errMsg) {

    }

    /**
     * The update lifecycle callbacks do nothing in this class.
     */
    @Override
    public void onStartCheck() {
    }

    @Override
    public void onFinishCheck(UpdateInfo updateInfo) {
    }

    @Override
    public void onStartDownload() {
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onFinshDownload() {
    }

}
