package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J49, J50: settings show the account's completeness, cache size and version; clearing empties the cache. */
public class SettingActivityTest extends JobTest {

    @Test
    public void showsCompletenessCacheSizeAndVersion() throws Exception {
        loginAs("student1"); // email and mobile both bound
        cacheFile(2048);
        App.getInstance().getSharedPreferences("Updater", Context.MODE_PRIVATE).edit()
                .putString("lastestVersionName", "2.1.0").putBoolean("hasNewVersion", true).commit();
        SettingActivity s = start(SettingActivity.class, new Intent());
        waitFor(() -> s.findViewById(R.id.iv_save).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.tv_go_complete).getVisibility());
        assertEquals("2.0KB", text(s.findViewById(R.id.tv_rubbish)));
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
        assertEquals("已清理", text(s.findViewById(R.id.tv_rubbish)));
        assertEquals("0B", text(start(SettingActivity.class, new Intent()).findViewById(R.id.tv_rubbish)));
    }

    private static File cacheFile(int size) throws Exception {
        File f = new File(App.getInstance().getCacheDir(), "pictures/cached.bin");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
