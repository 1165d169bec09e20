/*
 * Checks the third page of the question hub, the user's own answers. A row shows the question
 * title and the answer text, and tapping it opens the question detail with that question's id and
 * title. The second test adds older answer rows so the list spans two pages of ten. It then passes
 * the refresh layout and a count supplier to the shared helper, with the page sizes 10 and 11.
 */
package com.dalvolor.student.ui.question.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.question.activity.QuestionAnswersActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The hub's "my answers" page, paged. */
public class MyAnsweFragmentTest extends JobTest {

    @Test
    public void myAnswersListAndOpenTheQuestion() {
        loginAs("student1");
        QuestionAnswersActivity hub = start(QuestionAnswersActivity.class, new Intent());
        // Fragment index 2 of the hub is the my-answers page.
        final RecyclerView list = hub.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.rv_list);
        // The seeded data gives student1 one answer, so the list settles at one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("三角形三边关系怎么判断？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("两边之差小于第三边，两边之和大于第三边，所以是2到8之间。",
                ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Tapping the row opens the question the answer belongs to, not the answer itself.
        tapRow(list, row);
        Intent detail = nextStarted(hub);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("三角形三边关系怎么判断？", detail.getStringExtra("title"));
    }

    @Test
    public void afterTheLastPageARefreshLetsLoadMoreGoOn() throws Exception {
        // extraRows returns an AutoCloseable, which try-with-resources closes when the test ends,
        // even on failure.
        try (AutoCloseable rows = extraRows("answers", 0, 10, (a, i) -> {  // older than the seed's one: 11 in all, pages of 10
                a.addProperty("id", "ax" + i);
                // Timestamps fall by one per row, so each added row sorts after the one before it
                // in newest-first order.
                a.addProperty("timestamp", 1764000000L - i);
        })) {
            loginAs("student1");
            QuestionAnswersActivity hub = start(QuestionAnswersActivity.class, new Intent());
            View page = hub.getSupportFragmentManager().getFragments().get(2).getView();
            final RecyclerView list = page.findViewById(R.id.rv_list);
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // The first page stops at ten of the eleven rows.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Counts are read through a supplier so the helper sees the list as it changes; 10 and
            // 11 are the sizes before and after the next page.
            refreshAfterTheLastPageLoadsMore(refresh, () -> list.getAdapter().getItemCount(), 10, 11);
        }
    }
}
