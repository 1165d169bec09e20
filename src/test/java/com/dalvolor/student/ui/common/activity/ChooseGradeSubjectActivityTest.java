package com.dalvolor.student.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.question.activity.AddQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Grade, then subject, picked for a question; the choice comes back through ChooseGradeSubjectEvent. */
public class ChooseGradeSubjectActivityTest extends JobTest {

    /** Opens the picker that the ask screen started and taps the row. */
    private static void pick(AddQuestionActivity ask, int rows, int position, String shown, int checked) {
        ChooseGradeSubjectActivity chooser = start(ChooseGradeSubjectActivity.class, nextStarted(ask));
        final RecyclerView list = chooser.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        idle();
        if (checked >= 0) {
            View held = list.findViewHolderForAdapterPosition(checked).itemView.findViewById(R.id.iv_check);
            assertEquals(View.VISIBLE, held.getVisibility());
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(shown, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        tapRow(list, row);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void gradeThenSubjectAreShownOnTheAskScreen() {
        loginAs("student1");
        AddQuestionActivity ask = start(AddQuestionActivity.class, new Intent());
        ask.findViewById(R.id.lyt_subject).performClick();
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife takes the next click once the looper has run

        ask.findViewById(R.id.lyt_grade).performClick();
        pick(ask, 3, 1, "八年级", -1); // the grades of the student's school stage (xd 2)
        assertEquals("八年级", ((TextView) ask.findViewById(R.id.tv_grade)).getText().toString());

        ask.findViewById(R.id.lyt_subject).performClick();
        Intent subjects = shadowOf(ask).peekNextStartedActivity();
        assertEquals(2, subjects.getIntExtra("type", 0));
        assertEquals("2", subjects.getStringExtra("xd"));
        pick(ask, 5, 3, "物理", -1);
        assertEquals("物理", ((TextView) ask.findViewById(R.id.tv_subject)).getText().toString());

        // the grade picker marks the grade held; a new grade clears the subject
        ask.findViewById(R.id.lyt_grade).performClick();
        assertEquals("8", shadowOf(ask).peekNextStartedActivity().getStringExtra("code"));
        pick(ask, 3, 0, "七年级", 1);
        assertEquals("", ((TextView) ask.findViewById(R.id.tv_subject)).getText().toString());
    }
}
