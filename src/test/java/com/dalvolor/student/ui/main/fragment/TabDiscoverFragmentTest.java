/*
 * Exercises the Discover tab inside MainActivity, and AppListFragment from the com.dalvolor.app
 * module on its own host. The app list loads asynchronously from BACKEND. Its first entry opens in
 * X5WebViewActivity with the session tokens in the URL. Its second entry, an apk, is downloaded
 * and handed to the installer while not installed, and launched with session extras once it is.
 * installTeacherApp registers that package in Robolectric's package manager.
 * launchesWithTheSession is the check both app-list tests end with. The last test follows the Q&A
 * row.
 */
package com.dalvolor.student.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dalvolor.app.AppBean;
import com.dalvolor.app.AppListFragment;
import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.ui.question.activity.QuestionAnswersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Recommended apps and the way into Q&A, both on the Discover tab of the main screen. The app list comes
 * over https from the backend stand-in in this JVM.
 */
public class TabDiscoverFragmentTest extends JobTest {

    /**
     * Starts MainActivity, selects the Discover tab and flushes the looper, so the tab's fragment
     * is shown on return.
     */
    private static MainActivity openDiscover() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_discover).performClick();
        idle();
        return main;
    }

    @Test
    public void recommendedAppsOpenWebDownloadOrLaunch() {
        UserBean teacher = loginAs("teacher1");
        MainActivity main = openDiscover();
        final ListView list = main.findViewById(com.dalvolor.app.R.id.lv_app);
        // The adapter is set and filled only after the backend answers, so the test waits for both
        // entries.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        AppBean web = (AppBean) list.getAdapter().getItem(0);
        AppBean apk = (AppBean) list.getAdapter().getItem(1);
        assertEquals("作业助手", web.getApp_name());
        assertEquals("teacher_helper.apk", apk.getApp_url());

        // Fires the list's item-click listener for position 0 without a row view.
        list.performItemClick(null, 0, 0);
        Intent open = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The URL must end with the access and refresh tokens, followed by both again under the
        // remote_ key names, in exactly this order.
        assertTrue(open.getStringExtra("url").endsWith("?token=" + teacher.getAccess_token() + "&refresh_token="
                + teacher.getRefresh_token() + "&remote_client_key=" + teacher.getAccess_token() + "&remote_re_key="
                + teacher.getRefresh_token()));

        // not installed: downloaded from the app store's file host, then handed to the installer
        list.performItemClick(null, 1, 1);
        // The toast is shown at once, while the download and the installer intent come later.
        assertEquals("开始下载应用", ShadowToast.getTextOfLatestToast());
        final Intent[] install = new Intent[1];
        // Drains started intents until an ACTION_VIEW one appears. Any intent before it is
        // discarded.
        waitFor(() -> { // skips the main screen's own permission request
            install[0] = nextStarted(main);
            return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
        });
        // The installer intent points at the downloaded file, named after the entry's app_url.
        assertTrue(install[0].getData().getPath().endsWith("teacher_helper.apk"));

        // installed: launched with the session
        ComponentName launcher = installTeacherApp(main);
        while (nextStarted(main) != null) ;
        launchesWithTheSession(main, list, teacher, launcher);
    }

    @Test
    public void recreatedAppListKeepsTheSession() {
        UserBean teacher = loginAs("teacher1");
        // A bare FragmentActivity hosts the fragment without MainActivity. It is built with its
        // constructor arguments: token, role 2, user name and a second name.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new AppListFragment(teacher.getAccess_token(), 2, "teacher1", "dodo_student")).commitNow();
        // Recreating forces the fragment to be rebuilt from saved state. The rest of the test
        // shows it still holds the constructor's session.
        host.recreate();
        final ListView list = host.get().findViewById(com.dalvolor.app.R.id.lv_app);
        waitFor(() -> list.getCount() == 2);
        launchesWithTheSession(host.get(), list, teacher, installTeacherApp(host.get()));
        // Tears the host down so its work does not outlive the test.
        host.pause().stop().destroy();
    }

    /**
     * Installs the package and gives it a MAIN/LAUNCHER activity, so the package manager can
     * resolve a launch intent for it. Before this call, the second entry takes the download path.
     */
    private static ComponentName installTeacherApp(Activity activity) {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.dalvolor.teacher";
        pm.installPackage(info);
        ComponentName launcher = new ComponentName("com.dalvolor.teacher", "com.dalvolor.teacher.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    private static void launchesWithTheSession(Activity activity, ListView list, UserBean teacher, ComponentName launcher) {
        // Position 1 is the apk entry, now installed, so it launches instead of downloading.
        list.performItemClick(null, 1, 1);
        Intent launch = nextStarted(activity);
        assertEquals(launcher, launch.getComponent());
        assertEquals(teacher.getAccess_token(), launch.getStringExtra("access_token"));
        // A default of 0 makes a missing role extra fail the check against 2.
        assertEquals(2, launch.getIntExtra("role", 0));
        assertEquals("teacher1", launch.getStringExtra("user_name"));
    }

    @Test
    public void questionsRowOpensTheQuestionHub() {
        loginAs("student1");
        MainActivity main = openDiscover();
        // This row starts its screen synchronously, so the intent is read without idling first.
        main.findViewById(R.id.lyt_question_and_answer).performClick();
        assertEquals(QuestionAnswersActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle(); // lets ButterKnife take clicks again (its switch is static)
    }
}
