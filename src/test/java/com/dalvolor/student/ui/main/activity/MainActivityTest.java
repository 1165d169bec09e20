/*
 * Runs MainActivity under Robolectric for a logged-in student and checks several things. Tab
 * switches keep one fragment per tag, and a missing class and school are fetched and saved to
 * preferences. Denied permissions open the app-details settings once and are not asked again on
 * resume. An update is offered only while the installed versionCode is below the store's. Back
 * twice goes home. A recreated activity keeps its tab. Two checks, exactly one visible tab
 * fragment and the update dialog's button, are shared through assertShown and updateOffer. The
 * tests that need pause, resume or recreate keep an ActivityController instead of using start().
 */
package com.dalvolor.student.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;
import com.roughike.bottombar.BottomBar;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, permissions, update offer and double back; its restored tab. */
public class MainActivityTest extends JobTest {

    /**
     * Ordered by BottomBar position. assertShown relies on TAGS[i] being the fragment for tab i.
     */
    private static final String[] TAGS = {MainActivity.FRAGMENT_STUDY, MainActivity.FRAGMENT_TEST,
            MainActivity.FRAGMENT_MESSAGE, MainActivity.FRAGMENT_DISCOVER, MainActivity.FRAGMENT_ME};

    @Test
    public void tabsKeepOneFragmentEachAndClassSchoolAreRefreshed() {
        UserBean user = loginAs("student1");
        // Clearing class and school and storing the user back makes MainActivity fetch them, and
        // the final wait depends on that fetch.
        user.setClass_name(null);
        user.setSchool_name(null);
        App.getInstance().setUserInfo(user);
        MainActivity main = start(MainActivity.class, new Intent());
        BottomBar bar = main.findViewById(R.id.bottomBar);
        // Tabs 0 and 3 are visited twice, so a second visit must reuse the fragment already added
        // instead of adding another.
        for (int tab : new int[]{1, 2, 3, 4, 0, 3}) {
            bar.getTabAtPosition(tab).performClick();
            idle();
            assertShown(main, tab);
        }
        // Each tag must occur exactly once among all fragments. The tag is the assertion message,
        // so a failure names its tab.
        for (String tag : TAGS) {
            int count = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                count += tag.equals(f.getTag()) ? 1 : 0;
            }
            assertEquals(tag, 1, count);
        }
        // The fetch is asynchronous, so the test polls until the school name arrives in the stored
        // user.
        waitFor(() -> App.getInstance().getUserInfo().getSchool_name() != null);
        assertEquals("初二(1)", App.getInstance().getUserInfo().getClass_name());
        // Reads the persisted user from the "dodo_user" preferences. The "" default makes the
        // contains check fail, instead of throwing, when nothing was saved.
        String saved = App.getInstance().getSharedPreferences("dodo_user", Context.MODE_PRIVATE).getString("user_info", "");
        assertTrue(saved, saved.contains("实验中学") && saved.contains("初二(1)"));
    }

    @Test
    public void refusalOpensSettingsPageAndIsNotAskedAgainOnResume() {
        loginAs("student1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        MainActivity main = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        // Every requested permission is answered as denied. For example, three requested
        // permissions give {-1, -1, -1}.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Clearing earlier starts makes the next started intent the result of the denial alone.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        shadowOf(main).clearNextStartedActivities();
        // A pause and resume is where a second request would appear if the refusal were not
        // remembered.
        controller.pause().resume();
        idle();
        // The same request object means no new permission request was made.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        assertNull(nextStarted(main));
    }

    @Test
    public void updateIsOfferedWhenNewerAndNotWhenCurrent() throws Exception {
        loginAs("student1");
        // the manifest's 1 / 1.0 is installed, the store offers 2 / 1.1
        assertEquals("1.0", App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName);
        start(MainActivity.class, new Intent());
        // The version check is asynchronous, so the test waits until the dialog with the update
        // button is shown.
        waitFor(() -> updateOffer() != null);
        // the installed version is the store's 2: no offer, the hint only
        ShadowDialog.reset();
        // Sets the installed versionCode to 2, equal to the store's, so the second start finds no
        // newer version.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionCode = 2;
        start(MainActivity.class, new Intent());
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateOffer());
    }

    @Test
    public void backTwiceLeavesTheAppOnceShowsTheHint() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        shadowOf(main).clearNextStartedActivities();
        // Clears earlier toasts so the hint read below comes from this back press.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_tip), ShadowToast.getTextOfLatestToast());
        // The first back press only shows the hint and starts nothing.
        assertNull(nextStarted(main));
        main.onBackPressed();
        // The second back press starts the home screen instead of finishing the activity.
        Intent home = nextStarted(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void recreatedMainKeepsTheChosenTab() {
        loginAs("student1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        ((BottomBar) controller.get().findViewById(R.id.bottomBar)).getTabAtPosition(1).performClick();
        idle();
        // Destroys the activity and rebuilds it from its saved state.
        controller.recreate();
        idle();
        MainActivity main = controller.get();
        // The restored bar must mark position 1 as the active tab, not its default.
        assertTrue(((BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(1).isActivated());
        assertShown(main, 1);
    }

    /**
     * Passes only when the fragment for tab is present and visible and every other tag is either
     * missing or not visible.
     */
    private static void assertShown(MainActivity main, int tab) {
        FragmentManager fm = main.getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment f = fm.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                assertTrue(TAGS[i], f != null && f.isVisible());
            } else {
                assertFalse(TAGS[i], f != null && f.isVisible());
            }
        }
    }

    /** The shown update dialog's button "立即更新", or null. */
    private static View updateOffer() {
        // Scans the decor view of each shown dialog for the button text and returns the first
        // match. It returns null when no dialog has the button, which the update test uses both to
        // wait for an offer and to deny one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View button = findText(dialog.getWindow().getDecorView(), "立即更新");
            if (button != null) {
                return button;
            }
        }
        return null;
    }

}
