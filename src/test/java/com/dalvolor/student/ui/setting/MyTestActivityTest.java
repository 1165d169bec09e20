/*
 * Opens the exam record list for student1, waits for both records from the backend, then checks
 * the text of each row and what tapping the second one starts. Row 1 is unfinished and row 0
 * finished, so the result label follows each record's state. Tapping a row must start the web view
 * screen with the "url" extra built from the backend's base URL and the record's title as "title".
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;

import org.junit.Test;

/** Me > my tests lists the exam records and opens one. */
public class MyTestActivityTest extends JobTest {

    @Test
    public void listsTheExamRecordsAndOpensOne() {
        loginAs("student1");
        MyTestActivity screen = start(MyTestActivity.class, new Intent());
        final RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling after the count reaches 2 lets the list lay out its rows, so findViewByPosition
        // returns views rather than null.
        idle();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("英语听力练习", text(row, R.id.tv_title));
        assertEquals("时间：2025-12-05 15:30", text(row, R.id.tv_time));
        assertEquals("未完成", text(row, R.id.tv_result));
        assertEquals("已完成", text(list.getLayoutManager().findViewByPosition(0), R.id.tv_result));

        tapRow(list, row);
        idle();
        // The started intent is read after idling so the tap's work has run.
        Intent next = nextStarted(screen);
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BACKEND.baseUrl() + "web/test", next.getStringExtra("url"));
        assertEquals("英语听力练习", next.getStringExtra("title"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
