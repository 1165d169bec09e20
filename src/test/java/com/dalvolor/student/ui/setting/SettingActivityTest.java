package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J51: the version row offers the newer version that Main's check found, and downloads it. */
public class SettingActivityTest extends JobTest {

    @Test
    public void versionRowDownloadsTheNewerVersionOrSaysCurrent() {
        loginAs("student1");
        start(MainActivity.class, new Intent());
        waitFor(() -> button("立即更新") != null);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        assertEquals("1.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.iv_have_new).getVisibility());
        shadowOf(setting).clearNextStartedActivities();
        setting.findViewById(R.id.lyt_version).performClick();
        button("确认").performClick();
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = nextStarted(setting);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("dodo_student.apk"));

        // installed = the store's version 1: Main's check clears the mark, the row only says so
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionCode = 1;
        start(MainActivity.class, new Intent());
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        SettingActivity current = start(SettingActivity.class, new Intent());
        assertEquals(View.GONE, current.findViewById(R.id.iv_have_new).getVisibility());
        current.findViewById(R.id.lyt_version).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** A button with this text in a shown dialog, or null. */
    private static View button(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = find(dialog.getWindow().getDecorView(), text);
            if (found != null && dialog.isShowing()) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
