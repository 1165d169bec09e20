/*
 * Checks how the subject info screen for code GS002 lists a subject's stages, opens and closes
 * them, and reloads the open stage when another textbook version is picked in the popup. Every
 * test starts through open(), which waits until the stage list has loaded, and views are found by
 * their exact text anywhere in the window. The version test sets the stage back to version code
 * "rj" through the data manager afterwards. The choice is kept on the backend and would otherwise
 * change what later tests see.
 */
package com.dalvolor.student.ui.study.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A subject's stages and volumes, and the textbook version switch, for student1. */
public class SubjectInfoActivityTest extends JobTest {

    /**
     * Starts the screen with the "code" and "name" extras and waits for the first stage label, so
     * callers get loaded data.
     */
    private static SubjectInfoActivity open() {
        loginAs("student1");
        SubjectInfoActivity activity = start(SubjectInfoActivity.class,
                new Intent().putExtra("code", "GS002").putExtra("name", "数学"));
        waitFor(() -> find(activity, "初中") != null);
        return activity;
    }

    /** The shown view holding exactly this text, or null. */
    private static TextView find(SubjectInfoActivity activity, String text) {
        // Searches the whole decor view, so header text and row text are found alike.
        return findText(activity.getWindow().getDecorView(), text);
    }


    /** Clicks the list row that shows this text. */
    private static void clickRow(SubjectInfoActivity activity, String text) {
        // Climbs from the text view to the direct child of rvc_list so the click lands on the row
        // itself; an unknown text gives null here and the loop throws NullPointerException.
        View view = find(activity, text);
        while (view.getParent() != activity.findViewById(R.id.rvc_list)) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    @Test
    public void listsStagesAndVolumes() {
        SubjectInfoActivity activity = open();
        assertNotNull(find(activity, "数学"));
        // The first stage is open with its version and volumes; the other shows its volume count.
        assertNotNull(find(activity, "人教版"));
        assertNotNull(find(activity, "八年级上册"));
        assertNotNull(find(activity, "八年级下册"));
        assertNotNull(find(activity, "1 本图书"));
        assertNull(find(activity, "六年级上册"));

        clickRow(activity, "小学");
        assertNotNull(find(activity, "六年级上册"));
        // Clicking the open stage closes it, and it then shows its count of two volumes in place
        // of their names.
        clickRow(activity, "初中");
        assertNull(find(activity, "八年级上册"));
        assertNotNull(find(activity, "2 本图书"));
    }

    @Test
    public void versionPopupSwitchesTheStageVersion() {
        SubjectInfoActivity activity = open();
        try {
            find(activity, "人教版").performClick();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView versions = (ListView) popup.getContentView().findViewById(R.id.listview);
            View beishida = findText(versions, "北师大版");
            // The position comes from getPositionForView, so the click selects the same item a tap
            // on that row would.
            versions.performItemClick(beishida, versions.getPositionForView(beishida), 0);
            waitFor(() -> find(activity, "八年级上册(北师)") != null);
            assertNotNull(find(activity, "北师大版"));
            // The volume listed only under the first version is gone after the switch.
            assertNull(find(activity, "八年级下册"));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the popup slides out, then closes
            assertFalse(popup.isShowing());
        } finally {
            UserBean user = App.getInstance().getUserInfo();
            // Sets the version back to "rj" even if an assertion failed, and blocks until the
            // backend has answered.
            App.getAppComponent().getDataManager()
                    .getSubjectStageGradeListByVersion(user.getAccess_token(), "2", "GS002", "rj").blockingFirst();
        }
    }
}
