/*
 * Checks the first two pages of the question hub, all questions and the user's own questions. The
 * first test reads the my-questions rows newest first and checks that a short page stops load-more
 * while refreshes still reload the same two rows. It then opens the detail and add-answer screens
 * from a row with that question's id, and turns the pager through the tab strip. The second test
 * adds older questions for student1 so the list spans two pages, and checks that loading more goes
 * on after a refresh.
 */
package com.dalvolor.student.ui.question.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.question.activity.AddAnswerActivity;
import com.dalvolor.student.ui.question.activity.QuestionAnswersActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The Q&A hub's pages "all questions" and "my questions". */
public class QuestionListFragmentTest extends JobTest {

    /**
     * Returns the title text of the row at a position; the row must already be laid out, so
     * callers idle first.
     */
    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void questionPagesListRefreshAndOpen() {
        loginAs("student1");
        QuestionAnswersActivity hub = start(QuestionAnswersActivity.class, new Intent());
        View allPage = hub.getSupportFragmentManager().getFragments().get(0).getView();
        View myPage = hub.getSupportFragmentManager().getFragments().get(1).getView();
        final RecyclerView all = allPage.findViewById(R.id.rv_list);
        final RecyclerView mine = myPage.findViewById(R.id.rv_list);
        // The all-questions page only has to hold at least four rows, while my-questions must hold
        // exactly student1's two.
        waitFor(() -> all.getAdapter().getItemCount() >= 4 && mine.getAdapter().getItemCount() == 2);
        idle();
        // my questions: only student1's, newest first
        assertEquals("二次根式怎么化简？", title(mine, 0));
        assertEquals("全等三角形的判定方法有哪些？", title(mine, 1));
        View row = mine.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1个回答", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());

        // a short page ends the list; a refresh reloads page 0 in place of the rows shown
        SmartRefreshLayout refresh = myPage.findViewById(R.id.refreshLayout);
        assertFalse(refresh.autoLoadMore());
        // autoRefresh returns true when a refresh starts; the waits below retry until another can
        // start.
        assertTrue(refresh.autoRefresh());
        waitFor(refresh::autoRefresh); // the stand-in refuses a new refresh until the last one finished
        waitFor(refresh::autoRefresh);
        // After the refreshes the list still holds two rows, so page 0 replaced the rows rather
        // than being appended.
        assertEquals(2, mine.getAdapter().getItemCount());

        // Row 1 is the older question; its id 2 and its title go to the detail screen.
        row.performClick();
        Intent detail = nextStarted(hub);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("全等三角形的判定方法有哪些？", detail.getStringExtra("title"));
        // The row's answer button starts the add-answer screen for the same question.
        row.findViewById(R.id.tv_answer).performClick();
        Intent answer = nextStarted(hub);
        assertEquals(AddAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("2", answer.getStringExtra("id"));

        // the tab strip shows the three titles; a tap on one turns the pager to its page
        View strip = hub.findViewById(R.id.magic_indicator);
        assertNotNull(findText(strip, "全部问题"));
        assertNotNull(findText(strip, "我的回答"));
        // Tapping the my-questions title selects pager item 1.
        findText(strip, "我的提问").performClick();
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void afterTheLastPageARefreshLetsLoadMoreGoOn() throws Exception {
        try (AutoCloseable rows = extraRows("questions", 1, 9, (q, i) -> {  // older than student1's two: 11 in all, pages of 10
                q.addProperty("id", "qx" + i);
                q.addProperty("timestamp", 1764000000L - i);
        })) {
            loginAs("student1");
            QuestionAnswersActivity hub = start(QuestionAnswersActivity.class, new Intent());
            View myPage = hub.getSupportFragmentManager().getFragments().get(1).getView();
            final RecyclerView mine = myPage.findViewById(R.id.rv_list);
            SmartRefreshLayout refresh = myPage.findViewById(R.id.refreshLayout);
            // Ten rows means the first page is full, so more may follow.
            waitFor(() -> mine.getAdapter().getItemCount() == 10);
            refreshAfterTheLastPageLoadsMore(refresh, () -> mine.getAdapter().getItemCount(), 10, 11);
        }
    }
}
