/*
 * Hosts five tab fragments in one container and keeps the logged-in user's details current. A
 * fresh start adds the study tab and requests permissions. Later bottom bar selections hide every
 * tagged tab fragment, then show the chosen one or add it on first use. Setup asks the presenter
 * for the user's details, which onSuccess merges into the App's user, and opens the chat client
 * under the user id. Every resume checks for updates, and EventBus events handle logout and
 * homework links. Going to the home screen takes two back presses within two seconds.
 */
package com.dalvolor.student.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.event.LCIMHomeWorkImpressionClickEvent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.main.MainContract;
import com.dalvolor.student.event.LogoutEvent;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.main.MainPresenter;
import com.dalvolor.student.ui.common.activity.EvaluateDetailActivity;
import com.dalvolor.student.ui.homework.activity.HomeWorkDetailActivity;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.fragment.TabDiscoverFragment;
import com.dalvolor.student.ui.main.fragment.TabMeFragment;
import com.dalvolor.student.ui.main.fragment.TabMessagegFragment;
import com.dalvolor.student.ui.main.fragment.TabStudyFragment;
import com.dalvolor.student.ui.main.fragment.TabTestFragment;
import com.dalvolor.student.util.PermissionPageUtils;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.updateapp.update.UpdateHelper;
import com.jaeger.library.StatusBarUtil;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {


    /**
     * These are the fragment tags. tabSelectMsg and onRestoreInstanceState find existing tab
     * fragments only through them, so each add must use the matching tag.
     */
    public static final String FRAGMENT_STUDY = "fragment_study";
    public static final String FRAGMENT_TEST = "fragment_test";
    public static final String FRAGMENT_MESSAGE = "fragment_message";
    public static final String FRAGMENT_DISCOVER = "fragment_discover";
    public static final String FRAGMENT_ME = "fragment_me";


    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is never a resource id, so this applies the default status bar rather than the one for
        // the me tab.
        setImgStatusBar(0);
        // Registered here and unregistered in onDestroy, so the Subscribe methods receive events
        // only while this activity exists.
        EventBus.getDefault().register(this);

        // On recreation the fragment manager restores the tabs itself, so adding study again would
        // stack a second copy. Permissions are also requested only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = TabStudyFragment.newInstance();
            fragmentManager.beginTransaction().replace(R.id.contentContainer, fragment, FRAGMENT_STUDY).commit();
            checkPermissions();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        closeSwipBack();
    }

    @Override
    protected void initEventAndData() {

        mBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                tabSelectMsg(tabId);
            }
        });

        // Reads the token and id from the stored user, so a user must already be set in the App
        // before this screen starts. The reply arrives in onSuccess or onError.
        mPresenter.getUserInfo(App.getInstance().getUserInfo().getAccess_token(), App.getInstance().getUserInfo().getUser_id());

        initIM();
    }

    /**
     * 检测升级
     */
    public void checkUpdate(boolean isHint) {

        // A new helper is built on each call. isHint goes to the builder's new-version hint flag,
        // and a found update is set to install automatically.
        UpdateHelper helper = new UpdateHelper.Builder(this)
                .isHintNewVersion(isHint)
                .checkUrl("https://www.appupdate.example/DDApi/mobile/getAppinfo?key=app_key&val=dodo_student")
                .isAutoInstall(true)
                .build();
        helper.check(null);
    }

    /**
     * 初始化 IM
     */
    private void initIM() {
        // Skipped when no user or no user id is stored. The user id serves as the chat client id,
        // and the open callback ignores both the result and any error.
        if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().getUser_id() != null) {
            String clientId = App.getInstance().getUserInfo().getUser_id();
            LCChatKit.getInstance().open(clientId, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {

                }
            });
        }
    }



    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from other screens, with the new-version hint
        // turned on.
        checkUpdate(true);
    }


    private void checkPermissions() {
        rxPermissions.requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one result per requested permission. A permission that
                        // is denied with no rationale to show, the state after the user chose not
                        // to be asked again, sends the user to the permission settings page. This
                        // happens once for each such permission.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            PermissionPageUtils per = new PermissionPageUtils(MainActivity.this);
                            per.jumpPermissionPage();
                        }
                    }
                });

    }

    /**
     * Example: the first tap on message, with only study added, hides study and adds a new message
     * fragment tagged fragment_message. A later tap on message hides all the fragments found and
     * shows the existing one. All changes go into one transaction committed at the end, and an
     * unknown id only hides.
     */
    public void tabSelectMsg(@IdRes int menuItemId) {

        setImgStatusBar(menuItemId);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment tabStudyFragment = fm.findFragmentByTag(FRAGMENT_STUDY);
        Fragment tabTestFragment = fm.findFragmentByTag(FRAGMENT_TEST);
        Fragment tabMessageFragment = fm.findFragmentByTag(FRAGMENT_MESSAGE);
        Fragment tabDiscoverFragment = fm.findFragmentByTag(FRAGMENT_DISCOVER);
        Fragment tabMeFragment = fm.findFragmentByTag(FRAGMENT_ME);

        if (tabStudyFragment != null) {
            ft.hide(tabStudyFragment);
        }
        if (tabTestFragment != null) {
            ft.hide(tabTestFragment);
        }
        if (tabMessageFragment != null) {
            ft.hide(tabMessageFragment);
        }

        if (tabDiscoverFragment != null) {
            ft.hide(tabDiscoverFragment);
        }
        if (tabMeFragment != null) {
            ft.hide(tabMeFragment);
        }
        switch (menuItemId) {

            case R.id.main_tab_discover:
                if (tabDiscoverFragment == null) {
                    tabDiscoverFragment = TabDiscoverFragment.newInstance();
                    ft.add(R.id.contentContainer, tabDiscoverFragment, FRAGMENT_DISCOVER);
                } else {
                    ft.show(tabDiscoverFragment);
                }
                break;
            case R.id.main_tab_message:
                if (tabMessageFragment == null) {
                    tabMessageFragment = TabMessagegFragment.newInstance();
                    ft.add(R.id.contentContainer, tabMessageFragment, FRAGMENT_MESSAGE);
                } else {
                    ft.show(tabMessageFragment);
                }
                break;
            case R.id.main_tab_study:
                if (tabStudyFragment == null) {
                    tabStudyFragment = TabStudyFragment.newInstance();
                    ft.add(R.id.contentContainer, tabStudyFragment, FRAGMENT_STUDY);
                } else {
                    ft.show(tabStudyFragment);
                }
                break;
            case R.id.main_tab_test:
                if (tabTestFragment == null) {
                    tabTestFragment = TabTestFragment.newInstance();
                    ft.add(R.id.contentContainer, tabTestFragment, FRAGMENT_TEST);
                } else {
                    ft.show(tabTestFragment);
                }
                break;

            case R.id.tab_me:
                if (tabMeFragment == null) {
                    tabMeFragment = TabMeFragment.newInstance();
                    ft.add(R.id.contentContainer, tabMeFragment, FRAGMENT_ME);
                } else {
                    ft.show(tabMeFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();
    }

    /**
     * After a restore, hides each tagged fragment whose bottom bar tab is not activated. Positions
     * 0 to 4 are taken as study, test, message, discover and me.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment tabStudyFragment = fm.findFragmentByTag(FRAGMENT_STUDY);
        Fragment tabTestFragment = fm.findFragmentByTag(FRAGMENT_TEST);
        Fragment tabMessageFragment = fm.findFragmentByTag(FRAGMENT_MESSAGE);
        Fragment tabDiscoverFragment = fm.findFragmentByTag(FRAGMENT_DISCOVER);
        Fragment tabMeFragment = fm.findFragmentByTag(FRAGMENT_ME);


        if (tabStudyFragment != null && !mBottomBar.getTabAtPosition(0).isActivated()) {
            ft.hide(tabStudyFragment);
        }
        if (tabTestFragment != null && !mBottomBar.getTabAtPosition(1).isActivated()) {
            ft.hide(tabTestFragment);
        }
        if (tabMessageFragment != null && !mBottomBar.getTabAtPosition(2).isActivated()) {
            ft.hide(tabMessageFragment);
        }

        if (tabDiscoverFragment != null && !mBottomBar.getTabAtPosition(3).isActivated()) {
            ft.hide(tabDiscoverFragment);
        }
        if (tabMeFragment != null && !mBottomBar.getTabAtPosition(4).isActivated()) {
            ft.hide(tabMeFragment);
        }
        ft.commit();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer ends any pending reset of the exit flag. The timer cannot be
        // scheduled again after this.
        EventBus.getDefault().unregister(this);
        tExit.cancel();
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 作业印象点击跳转
     */
    @Subscribe
    public void onEvent(LCIMHomeWorkImpressionClickEvent event) {
        // Action 8 opens the homework detail with the event id and an empty second argument, and
        // action 9 opens the comment detail. Other actions are ignored.
        switch (event.eventAction) {
            case 8:  /*作业详情*/
                HomeWorkDetailActivity.startActivity(this, event.id, "");
                break;
            case 9:  /*点评详情*/
                EvaluateDetailActivity.startActivity(this, event.id);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Finishing here removes the main screen, so pressing back on the login screen does not
        // return to it.
        LoginActivity.startActivity(this, LoginActivity.class);
        finish();
    }

    /**
     * 跳转到首页
     */
    public static void jumpToMain(Activity activity) {
        // Finishes the calling activity so it is not left under the main screen. The fade
        // transition must be set right after startActivity and finish to take effect.
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * 双击 退出app
     */
    private static Boolean isExit = false;
    /**
     * This timer thread is used only to clear isExit two seconds after the first back press.
     */
    Timer tExit = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
        }
    };

    @Override
    public void onBackPressedSupport() {
        // isExit is static, so the flag is shared by every MainActivity instance and outlives this
        // one. The first press sets it and shows a hint. A second press within 2000 ms sends the
        // user to the home screen instead of closing the activity.
        if (isExit == false) {
            isExit = true;
            ToastUtil.shortShow(getString(R.string.home_tip));
            // A TimerTask can be scheduled only once, so each first press needs a new task.
            task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            tExit.schedule(task, 2000);

        } else {
            toHomeScreen(this);
        }
    }

    //回到系统桌面
    public static void toHomeScreen(Context context) {
        // Starts the launcher home screen. NEW_TASK is set because the context passed in may not
        // be an activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    public void setImgStatusBar(int menuItemId) {
        // Only the me tab gets a translucent status bar. Every other id, including 0, uses the
        // base activity's status bar.
        if (menuItemId == R.id.tab_me) {/*我*/
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        } else {
            super.setStatusBar();
        }
    }


    @Override
    public void onSuccess(List<UserBean> data) {
        // Only the first user in the list is used, and only its non-null class and school fields
        // overwrite the stored user. An empty or null list changes nothing.
        if (data != null && data.size() > 0) {
            UserBean user = data.get(0);
            if (user.getClass_id() != null) {
                App.getInstance().getUserInfo().setClass_id(user.getClass_id());
            }
            if (user.getClass_name() != null) {
                App.getInstance().getUserInfo().setClass_name(user.getClass_name());
            }
            if (user.getSchool_id() != null) {
                App.getInstance().getUserInfo().setSchool_id(user.getSchool_id());
            }
            if (user.getSchool_name() != null) {
                App.getInstance().getUserInfo().setSchool_name(user.getSchool_name());
            }
            // The stored user is changed in place, then passed back to setUserInfo so the App's
            // setter runs with the merged fields.
            App.getInstance().setUserInfo(App.getInstance().getUserInfo());
        }

    }

    /**
     * Failures of the user-info request are ignored, and the screen keeps the stored values.
     */
    @Override
    public void onError(String errMsg) {
    }
}
