/*
 * Checks the Test tab of MainActivity for student1. The first test waits for the exams banner to
 * load, then pages through it and expects each page's title and status to update. Clicking the
 * page in view opens X5WebViewActivity with that exam's URL and title. The second test switches
 * subject and waits for the knowledge grid to reload. It then opens an item's page and switches
 * back. Both tests read views through the Test tab fragment's own root.
 */
package com.dalvolor.student.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;

/** Current exams and knowledge items on the Test tab of MainActivity. */
public class TabTestFragmentTest extends JobTest {

    /**
     * Set by openTestTab and read by nextStarted in both tests.
     */
    private MainActivity main;

    /** The Test tab's view (the Study tab, hidden behind it, has views of the same ids). */
    private View openTestTab() {
        loginAs("student1");
        main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_test).performClick();
        idle();
        // Returns the fragment's root, not the activity's, so the lookups below cannot land on the
        // Study tab's views of the same ids.
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TEST).getView();
    }

    @Test
    public void examsShowTheirDateStatusAndOpenTheirPage() {
        View tab = openTestTab();
        final TextView title = tab.findViewById(R.id.tv_exam_title);
        TextView status = tab.findViewById(R.id.tv_status);
        TextView time = tab.findViewById(R.id.tv_exam_time);
        // Exam data arrives asynchronously, and the first exam's title is the sign it has loaded.
        waitFor(() -> "期中考试".equals(title.getText().toString()));
        assertEquals("已结束", status.getText().toString());
        // Start and end dates are joined with "~". Here both fall on the same day.
        assertEquals("2026.01.05~2026.01.05", time.getText().toString());

        ViewPager pager = (ViewPager) ((Banner) tab.findViewById(R.id.banner)).getChildAt(0);
        // The expected title and status for banner pages 1 and 2, indexed by page minus one.
        String[][] shown = {{"数学单元测验", "进行中"}, {"期末考试", "未开始"}};
        for (int page = 1; page <= 2; page++) {
            // The title and status views are shared, and they follow the page selected in the
            // pager.
            pager.setCurrentItem(page, false);
            idle();
            assertEquals(shown[page - 1][0], title.getText().toString());
            assertEquals(shown[page - 1][1], status.getText().toString());
        }
        // Clicks only the child whose left edge equals the scroll offset, the page currently
        // shown, which after the loop is page 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent next = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The exam's page URL is built on the backend's base URL. The title is that of the page
        // that was clicked.
        assertEquals(BACKEND.baseUrl() + "web/exam", next.getStringExtra("url"));
        assertEquals("期末考试", next.getStringExtra("title"));
    }

    @Test
    public void choosingASubjectReloadsTheItemsAndAnItemOpensItsPage() {
        View tab = openTestTab();
        final RecyclerView grid = tab.findViewById(R.id.rvc_list);
        // The first subject's items arrive asynchronously, and there are two of them.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Choosing the second subject reloads the grid with that subject's single item.
        tab.findViewById(R.id.rbtn_type2).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Lets the grid lay out the new row before position 0 is looked up.
        idle();
        View row = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("氧气的性质", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        tapRow(grid, row);
        Intent next = nextStarted(main);
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BACKEND.baseUrl() + "web/knowledge", next.getStringExtra("url"));
        assertEquals("氧气的性质", next.getStringExtra("title"));

        // Switching back reloads the first subject's two items.
        tab.findViewById(R.id.rbtn_type1).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }
}
