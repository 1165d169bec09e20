package com.bradatia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.widget.GridView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.app.App;
import com.dalvolor.student.config.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The share popup posts to the DoDo community on the backend and shares to platforms through ShareSDK. */
public class SharePopupWindowTest extends JobTest {

    @After
    public void clear() {
        System.clearProperty("sharesdk.result");
    }

    @Test
    public void dodoCellPostsTheShareAndPlatformCellsReportTheirOutcome() {
        loginAs("student1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDataBean data = new ShareDataBean();
        data.setId("r1");
        data.setType("1");
        data.setToken(App.getInstance().getUserInfo().getAccess_token());
        data.setShare_title("勾股定理微课");
        data.setShare_text("一起来学勾股定理");
        data.setShare_url(AppConfig.API_BASE_URL + "files/lesson.mp4");
        data.setDodo_post_share_url(AppConfig.API_BASE_URL + "v1/share/post");
        data.setDodo_share_log_url(AppConfig.API_BASE_URL + "v1/share/log");
        SharePopupWindow popup = new SharePopupWindow(activity, data, null, null);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        idle();
        final GridView grid = popup.getContentView().findViewById(R.id.gridView);
        assertEquals("多多社区", ((ShareDataBean) grid.getItemAtPosition(0)).getShare_name());

        final int posts = BACKEND.store().rows("shares").size();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject post = last(BACKEND.store().rows("shares"), posts + 1);
        assertEquals("1001|r1|1|一起来学勾股定理", post.get("user_id").getAsString() + "|" + post.get("id").getAsString()
                + "|" + post.get("type").getAsString() + "|" + post.get("des").getAsString());

        final int logs = BACKEND.store().rows("share_logs").size();
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitFor(() -> BACKEND.store().rows("share_logs").size() == logs + 1);
        assertEquals("2", last(BACKEND.store().rows("share_logs"), logs + 1).get("pid").getAsString());

        System.setProperty("sharesdk.result", "cancel");
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        idle();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    private static JsonObject last(JsonArray rows, int size) {
        assertEquals(size, rows.size());
        return rows.get(size - 1).getAsJsonObject();
    }
}
