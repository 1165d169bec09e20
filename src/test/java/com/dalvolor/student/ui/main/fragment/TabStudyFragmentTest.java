/*
 * Runs MainActivity's Study tab for student1 and waits until the video list has rows. The tests
 * check the banner, the subject, textbook and video lists, and what each tap starts. Small helpers
 * give access to the tab's RecyclerViews and row titles. grantStorage and network set the
 * Robolectric permissions and the active network, which decide whether a document opens, a toast
 * warns, or a confirm dialog is shown first. next() skips intents without a component, so the
 * permission requests MainActivity makes are passed over. mMain is set by open() and read by
 * next(), so open() must run first in each test.
 */
package com.dalvolor.student.ui.main.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.common.activity.FileDisplayActivity;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.ui.study.activity.SubjectInfoActivity;
import com.shuyu.gsyvideoplayer.player.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The study tab as MainActivity hosts it, for student1. */
public class TabStudyFragmentTest extends JobTest {

    /**
     * Assigned by open() and read by next(). It is null until open() has run.
     */
    private MainActivity mMain;

    private TabStudyFragment open() {
        loginAs("student1");
        mMain = start(MainActivity.class, new Intent());
        final TabStudyFragment tab = (TabStudyFragment) mMain.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.FRAGMENT_STUDY);
        // The lists fill after backend calls. A video row appearing is taken as the tab having
        // loaded.
        waitFor(() -> list(tab, R.id.rvc_video_list).getChildCount() > 0);
        return tab;
    }

    private static RecyclerView list(TabStudyFragment tab, int id) {
        // Looks up inside the tab's own view, because other tabs of MainActivity can hold views
        // with the same ids.
        return (RecyclerView) tab.getView().findViewById(id);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the tv_title of each laid-out child, so only rows currently attached to the
            // list appear.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static void tap(RecyclerView list, int row) {
        tapRow(list, list.getChildAt(row));
    }

    /**
     * Grants storage and phone-state permissions, so opening a document does not stop at a
     * permission request.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network at all. Any other value installs a connected
        // NetworkInfo of that type, for example TYPE_MOBILE or TYPE_WIFI.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The next screen started, past Android's permission requests of MainActivity. */
    private Intent next() {
        Intent intent = nextStarted(mMain);
        // Intents with no component are implicit, like permission requests, and are skipped. The
        // result is the first explicit intent, or null when none is left.
        while (intent != null && intent.getComponent() == null) {
            intent = nextStarted(mMain);
        }
        return intent;
    }

    private static void clickBanner(TabStudyFragment tab, int page) {
        // The banner's first child is its ViewPager, and its second child is the title text.
        ViewPager pager = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        // Jumps without animation so the page is settled once the looper idles.
        pager.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Clicks only the child whose left edge equals the pager's scroll offset, the page
            // actually in view. For example, with pages 480 wide at scrollX 480, it clicks the
            // child laid out at left 480.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        idle();
    }


    @Test
    public void showsBannerSubjectsTextbooksAndVideos() {
        TabStudyFragment tab = open();
        ViewGroup banner = (ViewGroup) tab.getView().findViewById(R.id.banner);
        // Three banner pages. The title shown alongside is the first page's.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("三角形的边 课件", ((TextView) banner.getChildAt(1)).getText().toString());
        assertEquals("[数学, 语文, 英语, 物理, 化学]", titles(list(tab, R.id.rvc_subject_list)).toString());
        assertEquals("[三角形的边 课件, 三角形的边 教案]", titles(list(tab, R.id.rvc_doc_list)).toString());
        assertEquals("[三角形的内角和 课堂实录]", titles(list(tab, R.id.rvc_video_list)).toString());
        // The video row's description shows its play count.
        assertEquals("128次播放", ((TextView) list(tab, R.id.rvc_video_list).getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        tap(list(tab, R.id.rvc_subject_list), 0);
        Intent subject = next();
        assertEquals(SubjectInfoActivity.class.getName(), subject.getComponent().getClassName());
        // The subject screen receives the subject's code and display name as extras.
        assertEquals("GS002", subject.getStringExtra("code"));
        assertEquals("数学", subject.getStringExtra("name"));
    }

    @Test
    public void bannerOpensPageDocumentOrVideoByType() {
        TabStudyFragment tab = open();
        grantStorage();
        clickBanner(tab, 0); // type 1, target 3: resource r1, a pdf
        // The document is fetched before FileDisplayActivity starts, so the test polls next()
        // until that intent arrives with the pdf path.
        waitFor(() -> { Intent i = next(); return i != null && i.getComponent().getClassName().equals(FileDisplayActivity.class.getName())
                && i.getStringExtra("path").endsWith("/files/lesson.pdf"); });
        clickBanner(tab, 1); // type 1, target 2: a web page
        Intent web = next();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("学校通知", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/web/notice"));
        // A banner of another type also opens a web page, and only its title is checked.
        clickBanner(tab, 2); // another type: a web page too
        assertEquals("期末复习安排", next().getStringExtra("title"));

        // Removing the network makes the same document banner fail before anything starts.
        network(-1);
        clickBanner(tab, 0);
        waitFor(() -> "请检查网络环境是否正常".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts without a network.
        assertNull(next());
    }

    @Test
    public void textbookOpensInFileDisplay() throws Exception {
        TabStudyFragment tab = open();
        grantStorage();
        tap(list(tab, R.id.rvc_doc_list), 0);
        Intent doc = next();
        assertEquals(FileDisplayActivity.class.getName(), doc.getComponent().getClassName());
        assertTrue(doc.getStringExtra("path").endsWith("/files/lesson.pdf"));
        // Opens the display screen with the same intent the tap produced.
        FileDisplayActivity display = start(FileDisplayActivity.class, doc);
        // Its header, built in code, spans the screen as the XML headers do.
        assertEquals(display.getWindow().getDecorView().getWidth(), display.findViewById(R.id.rty_top).getWidth());
        // The document is fetched into the cache (this host has no PDF renderer to draw its pages).
        waitFor(() -> findText(display.getWindow().getDecorView(), "文件加载中...") == null);
        // The cached copy must equal, byte for byte, the file at this local path.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/lesson.pdf")),
                Files.readAllBytes(new File(display.getCacheDir(), "lesson.pdf").toPath()));
    }

    @Test
    public void classVideoPlaysWithConfirmOffWifi() {
        TabStudyFragment tab = open();
        // A mobile connection makes a video tap ask for confirmation first.
        network(ConnectivityManager.TYPE_MOBILE);
        tap(list(tab, R.id.rvc_video_list), 0);
        // Nothing starts before the confirmation.
        assertNull(next());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findText(dialog, "正在使用非WiFi网络，继续播放吗？") != null);
        // Confirming starts the player with the video's title and its URL list.
        findText(dialog, "播放").performClick();
        Intent play = next();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("三角形的内角和 课堂实录", play.getStringExtra("title"));
        assertTrue(play.getStringArrayExtra("urls")[0].endsWith("/files/lesson.mp4"));

        network(ConnectivityManager.TYPE_WIFI);
        // Forgets the earlier dialog, so getLatestDialog is null unless this tap shows a new one.
        ShadowDialog.reset();
        tap(list(tab, R.id.rvc_video_list), 0);
        // On Wi-Fi the player starts with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PlayerActivity.class.getName(), next().getComponent().getClassName());
    }
}
