/*
 * Seeds nine extra comments, opens homework h1 and checks its text fields, its picture and file
 * lists and its turn-in. It then pages the comments: load more adds the eleventh, a refresh goes
 * back to the first page of ten, and load more goes on from there. Last, a refresh under an
 * expired token shows the toast, and a further refresh can still start.
 */
package com.dalvolor.student.ui.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.ui.common.adapter.CommentAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A homework item with its pictures, files, turn-in and paged comments. */
public class HomeWorkDetailActivityTest extends JobTest {

    @Test
    public void showsTheHomeworkAndLoadMoreAddsTheNextCommentPage() throws Exception {
        // The rows live only for the try block, and their close runs even if an assertion fails.
        try (AutoCloseable rows = extraRows("comments", 0, 9, (c, i) -> {  // after the seed's two: 11 comments, pages of 10
                c.addProperty("content", "追加评论" + i);
                c.addProperty("time", 1764620000L + i);
        })) {
            loginAs("student1");
            Intent intent = new Intent().putExtra("id", "h1").putExtra("title", "12-01星期一");
            HomeWorkDetailActivity screen = start(HomeWorkDetailActivity.class, intent);
            final RecyclerView list = screen.findViewById(R.id.rvc_commons);
            // Waiting on the state text as well makes sure the homework's fields are filled, not
            // only the first comment page.
            waitFor(() -> list.getAdapter().getItemCount() == 10 && !text(screen, R.id.tv_state).isEmpty());
            assertEquals("三角形三边关系练习", text(screen, R.id.tv_homework_title));
            assertEquals("布置人：张老师", text(screen, R.id.tv_author));
            assertEquals("截止时间：2025年12月04", text(screen, R.id.tv_time));
            assertEquals("已批改", text(screen, R.id.tv_state));
            assertEquals("完成课本第8页练习1-4题。", text(screen, R.id.tv_content));
            assertEquals("已完成，第4题不太会。", text(screen, R.id.tv_turn_content));
            assertEquals("有难度", text(screen, R.id.tv_turn_impression));
            assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvc_imgs)).getAdapter().getItemCount());
            View file = ((RecyclerView) screen.findViewById(R.id.rvc_files)).getLayoutManager().findViewByPosition(0);
            assertEquals("练习题.doc", ((TextView) file.findViewById(R.id.tv_title)).getText().toString());

            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            refresh.autoLoadMore();
            waitFor(() -> list.getAdapter().getItemCount() != 10);
            List<CommentBean> shown = ((CommentAdapter) list.getAdapter()).getData();
            assertEquals(11, shown.size());
            assertEquals("第4题明天课上讲。", shown.get(0).getContent());
            // Index 10 is the last of the eleven: a seed comment leads the list, and the extra
            // comment with i of 8, which has the latest time, ends it.
            assertEquals("追加评论8", shown.get(10).getContent());

            // a refresh starts at page 1 again, after which load more goes on
            assertTrue(refresh.autoRefresh());
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> list.getAdapter().getItemCount() == 11);

            // a refresh that fails ends its indicator, so the user can pull again
            App.getInstance().setUserInfo(new Gson().fromJson("{\"access_token\":\"expired\"}", UserBean.class));
            assertTrue(refresh.autoRefresh());
            waitFor(() -> "令牌过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            // The test relies on autoRefresh answering true only when no refresh is still running,
            // so this shows the failed one closed its indicator.
            assertTrue(refresh.autoRefresh());
            idle();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
