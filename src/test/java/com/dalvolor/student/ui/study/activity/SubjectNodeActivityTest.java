/*
 * Checks the unit screen reached from a volume: the unit tree, loading a unit's resources on
 * demand, the icon chosen for each file type, and what opening a resource of each type starts.
 * openVolume goes through the subject info screen and starts the node screen with the very intent
 * that screen queued, so the extras it passes are tested too. Rows are found by exact text and
 * clicked through their direct child of rvc_list, and icons are compared by the resource id they
 * came from. The opening test grants the storage and phone permissions and reports a connected
 * mobile network before clicking, so the video asks before playing.
 */
package com.dalvolor.student.ui.study.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.common.activity.FileDisplayActivity;
import com.shuyu.gsyvideoplayer.player.PlayerActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A volume's unit tree, a unit's resources, and opening them by file type, for student1. */
public class SubjectNodeActivityTest extends JobTest {

    /** Opens 数学 / 初中 and clicks its first volume, as the user does. */
    private static SubjectNodeActivity openVolume() {
        loginAs("student1");
        SubjectInfoActivity info = start(SubjectInfoActivity.class,
                new Intent().putExtra("code", "GS002").putExtra("name", "数学"));
        waitFor(() -> find(info, "八年级上册") != null);
        clickRow(info, "八年级上册");
        // The screen is started from the intent the info screen queued rather than one built here,
        // so a wrong extra there would show up in the header checks.
        Intent intent = nextStarted(info);
        assertEquals(SubjectNodeActivity.class.getName(), intent.getComponent().getClassName());
        SubjectNodeActivity node = start(SubjectNodeActivity.class, intent);
        // The first unit's title appearing marks the tree as loaded.
        waitFor(() -> find(node, "第十一章 三角形") != null);
        return node;
    }

    private static TextView find(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }


    /**
     * Walks up from the text to the direct child of rvc_list; the text must be on screen, or find
     * returns null and the loop throws.
     */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (view.getParent() != activity.findViewById(R.id.rvc_list)) view = (View) view.getParent();
        return view;
    }

    private static void clickRow(Activity activity, String text) {
        row(activity, text).performClick();
        idle();
    }

    /**
     * Returns the drawable resource id the row's cover icon was created from, so tests compare it
     * with R.mipmap ids rather than images.
     */
    private static int icon(Activity activity, String resource) {
        ImageView icon = (ImageView) row(activity, resource).findViewById(R.id.img_corver);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void volumeOpensUnitTreeAndUnitLoadsResources() {
        SubjectNodeActivity node = openVolume();
        assertEquals("数学", ((TextView) node.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("人教版  初中八年级上册", ((TextView) node.findViewById(R.id.tv_info)).getText().toString());
        assertNotNull(find(node, "第十二章 全等三角形"));
        // Sections stay hidden until their unit is opened.
        assertNull(find(node, "11.1 与三角形有关的线段"));

        clickRow(node, "第十一章 三角形"); // its sections are known: it opens without a call
        clickRow(node, "11.1 与三角形有关的线段"); // no resources yet: they are loaded
        waitFor(() -> find(node, "三角形 演示文稿") != null);
        // A resource row shows its date and size separated by four spaces.
        assertNotNull(find(node, "2025-09-01    1KB"));
        assertEquals(R.mipmap.file_type_1, icon(node, "三角形的边 课件"));
        assertEquals(R.mipmap.file_type_2, icon(node, "三角形的边 教案"));
        assertEquals(R.mipmap.file_type_3, icon(node, "三角形 演示文稿"));
        // closed and opened again twice, it is asked for again each time and lists its resources once
        RecyclerView list = node.findViewById(R.id.rvc_list);
        // Counted with the section open and its resources listed; the four clicks below close and
        // reopen it twice.
        int rows = list.getAdapter().getItemCount();
        for (int i = 0; i < 4; i++) {
            clickRow(node, "11.1 与三角形有关的线段");
            // Waiting until the latest dialog is closed lets each reload finish before the next
            // click.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // An unchanged count means each reload replaced the resources rather than adding them
        // again.
        assertEquals(rows, list.getAdapter().getItemCount());

        clickRow(node, "第十二章 全等三角形"); // a unit without sections loads its own resources
        waitFor(() -> find(node, "全等三角形 图示") != null);
        assertEquals(R.mipmap.file_type_6, icon(node, "全等三角形 资料包"));
        assertEquals(R.mipmap.file_type_7, icon(node, "全等三角形 图示"));
    }

    @Test
    public void resourceOpensByFileType() throws Exception {
        SubjectNodeActivity node = openVolume();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = (ConnectivityManager) node.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        clickRow(node, "第十一章 三角形");
        clickRow(node, "11.2 与三角形有关的角");
        // The section's resources have loaded once this row appears.
        waitFor(() -> find(node, "三角形的内角和 课堂实录") != null);

        clickRow(node, "三角形的角 练习表"); // xls: a document
        Intent doc = nextStarted(node);
        assertEquals(FileDisplayActivity.class.getName(), doc.getComponent().getClassName());
        assertTrue(doc.getStringExtra("path").endsWith("/files/lesson.xls"));
        // no PDF: downloaded, then handed to an app that opens its type; with none, only the message
        FileDisplayActivity display = start(FileDisplayActivity.class, doc);
        // With no app yet registered for the type, this first display stays open and shows the
        // message.
        waitFor(() -> findText(display.getWindow().getDecorView(), "此类型不支持预览，请下载") != null);
        ComponentName sheets = new ComponentName("com.example.sheets", "com.example.sheets.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.ms-excel");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity with a VIEW filter for the Excel type gives the second display
        // an app to hand the file to, so it finishes after starting it.
        shadowOf(node.getPackageManager()).addActivityIfNotPresent(sheets);
        shadowOf(node.getPackageManager()).addIntentFilterForActivity(sheets, filter);
        FileDisplayActivity handing = start(FileDisplayActivity.class, doc);
        waitFor(handing::isFinishing);
        Intent view = nextStarted(handing);
        assertEquals("application/vnd.ms-excel", view.getType());
        // The handed-over content URI must yield exactly the bytes of the backend's lesson.xls, so
        // the other app receives the full downloaded file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/lesson.xls")),
                node.getContentResolver().openInputStream(view.getData()).readAllBytes());

        clickRow(node, "三角形的内角和 课堂实录"); // mp4: a video, confirmed off Wi-Fi
        // Nothing starts until the dialog's play button is pressed.
        assertNull(nextStarted(node));
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放").performClick();
        Intent video = nextStarted(node);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        // The player receives its addresses as a string array, and the first points at the
        // resource's video file.
        assertTrue(video.getStringArrayExtra("urls")[0].endsWith("/files/lesson.mp4"));

        clickRow(node, "第十二章 全等三角形");
        waitFor(() -> find(node, "全等三角形 资料包") != null);
        clickRow(node, "全等三角形 资料包"); // zip: download only, nothing opens
        assertNull(nextStarted(node));
    }
}
