/*
 * Exercises the settings screen: how it shows account completeness, cache size and version, how
 * clearing the cache and logging out behave, and how the version row follows the update check
 * MainActivity runs. State passes between screens through storage. The "Updater" shared
 * preferences hold the newer version name and flag that Settings reads, and files under the cache
 * directory make up the size it shows. The update test therefore starts Main before Settings each
 * time, and raises the installed version code in between so the second check finds nothing newer.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings show the account's completeness, cache size and version; clearing empties the cache.
 * Log out from Settings.
 * The version row offers the newer version that Main's check found, and downloads it.
 */
public class SettingActivityTest extends JobTest {

    @Test
    public void showsCompletenessCacheSizeAndVersion() throws Exception {
        loginAs("student1"); // email and mobile both bound
        cacheFile(2048);
        App.getInstance().getSharedPreferences("Updater", Context.MODE_PRIVATE).edit()
                .putString("lastestVersionName", "2.1.0").putBoolean("hasNewVersion", true).commit();
        SettingActivity s = start(SettingActivity.class, new Intent());
        // Waiting for iv_save lets the account details load before tv_go_complete is checked, so
        // the hidden prompt is not read too early.
        waitFor(() -> s.findViewById(R.id.iv_save).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.tv_go_complete).getVisibility());
        // 2048 bytes shows as "2.0KB": 2048 / 1024 = 2, printed with one decimal.
        assertEquals("2.0KB", text(s.findViewById(R.id.tv_rubbish)));
        // With hasNewVersion set, the version row shows the name stored in the preferences, here
        // 2.1.0.
        assertEquals("2.1.0", text(s.findViewById(R.id.tv_version)));
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_have_new).getVisibility());

        loginAs("student2"); // neither bound
        SettingActivity s2 = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, s2.findViewById(R.id.iv_save).getVisibility());
        assertEquals(View.VISIBLE, s2.findViewById(R.id.tv_go_complete).getVisibility());
    }

    @Test
    public void clearCacheEmptiesItAfterConfirming() throws Exception {
        loginAs("student1");
        File f = cacheFile(4096);
        SettingActivity s = start(SettingActivity.class, new Intent());
        s.findViewById(R.id.lyt_clean_rubbish).performClick();
        assertTrue(f.exists()); // nothing goes before the user confirms
        clickInDialog("确认");
        assertFalse(f.exists());
        // The open screen shows a fixed label after clearing, while a newly started screen
        // measures the emptied cache and shows "0B".
        assertEquals("已清理", text(s.findViewById(R.id.tv_rubbish)));
        assertEquals("0B", text(start(SettingActivity.class, new Intent()).findViewById(R.id.tv_rubbish)));
    }

    @Test
    public void versionRowDownloadsTheNewerVersionOrSaysCurrent() {
        loginAs("student1");
        start(MainActivity.class, new Intent());
        // Main runs the update check on start and shows this dialog when a newer version is
        // offered; waiting for it means the result is in place before Settings reads it.
        waitFor(() -> dialogButton("立即更新") != null);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        // The row shows 1.1, the version name that Main's check found.
        assertEquals("1.1", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_have_new).getVisibility());
        // Clearing earlier starts makes nextStarted below return the install intent and not a
        // screen started before.
        shadowOf(setting).clearNextStartedActivities();
        setting.findViewById(R.id.lyt_version).performClick();
        dialogButton("确认").performClick();
        // The download runs asynchronously, and the install intent is started only when it
        // completes.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = nextStarted(setting);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded file is handed over as a content URI with the package archive type.
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("dodo_student.apk"));

        // installed = the store's version 2: Main's check clears the mark, the row only says so
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionCode = 2;
        // With the installed version code at 2, Main's check finds nothing newer and shows the
        // up-to-date toast.
        start(MainActivity.class, new Intent());
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting toasts means the last assertion sees only the toast that the version row click
        // raises, not Main's.
        ShadowToast.reset();
        SettingActivity current = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, current.findViewById(R.id.iv_have_new).getVisibility());
        current.findViewById(R.id.lyt_version).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutReturnsToLoginAndForgetsUser() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        SettingActivity setting = start(SettingActivity.class, new Intent());
        try {
            setting.findViewById(R.id.tv_logout).performClick();
            idle();
            assertNull(App.getInstance().getUserInfo());
            assertTrue(setting.isFinishing());
            assertTrue(main.isFinishing());
            Intent next = nextStarted(main);
            // Main may have started other screens before logout, so the queued starts are walked
            // until the login screen appears.
            while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = nextStarted(main);
            }
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Main is unregistered from the default EventBus so the finished activity does not
            // receive events in later tests.
            EventBus.getDefault().unregister(main);
        }
    }

    /**
     * Writes a zero-filled file of the given size as pictures/cached.bin in the cache directory,
     * creating the folder first, and returns it so the test can check it exists.
     */
    private static File cacheFile(int size) throws Exception {
        File f = new File(App.getInstance().getCacheDir(), "pictures/cached.bin");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Clicks the first view with this label in the latest dialog, throwing
     * IndexOutOfBoundsException when there is none, then idles so the click's work runs.
     */
    private static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** A view with this text in a shown dialog, or null. */
    private static View dialogButton(String label) {
        // getShownDialogs also returns dialogs that were later dismissed, so isShowing filters
        // those out.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
