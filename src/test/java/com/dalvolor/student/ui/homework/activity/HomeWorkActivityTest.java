/*
 * Seeds twenty older homework rows and opens the homework list. It checks that the first page
 * holds twenty and that loading more after a refresh reaches all twenty-three. It also checks that
 * the first date's header and first item show and open the right homework.
 */
package com.dalvolor.student.ui.homework.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.homework.adapter.HomeGroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** Discover > homework lists the class's homework by date, pages, and opens one. */
public class HomeWorkActivityTest extends JobTest {

    @Test
    public void listsHomeworkByDatePagesAndOpensOne() throws Exception {
        // The rows are held in try-with-resources, so their close runs even if an assertion fails;
        // each is an hour older than the one before it.
        try (AutoCloseable rows = extraRows("homework", 0, 20, (h, i) -> {  // older than the seed's three: 23 in all, pages of 20
                h.addProperty("id", "hx" + i);
                h.addProperty("title", "旧作业" + i);
                h.addProperty("post_time", 1764000000L - i * 3600L);
        })) {
            loginAs("student1");
            HomeWorkActivity screen = start(HomeWorkActivity.class, new Intent());
            final RecyclerView list = screen.findViewById(R.id.rv_list);
            waitFor(() -> children(list) == 20);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            refreshAfterTheLastPageLoadsMore(refresh, () -> children(list), 20, 23);

            TextView header = (TextView) list.getLayoutManager().findViewByPosition(0);
            assertEquals("12-03 星期三", header.getText().toString());
            list.getLayoutManager().findViewByPosition(1).performClick();
            Intent next = nextStarted(screen);
            assertEquals(HomeWorkDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("h3", next.getStringExtra("id"));
            // The title passed on is the header's date without its space.
            assertEquals("12-03星期三", next.getStringExtra("title"));
        }
    }

    /**
     * Counts only homework items across all date groups, leaving out the date headers, which take
     * adapter positions of their own, as position 0 shows.
     */
    private static int children(RecyclerView list) {
        HomeGroupAdapter adapter = (HomeGroupAdapter) list.getAdapter();
        int count = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            count += adapter.getChildrenCount(group);
        }
        return count;
    }
}
