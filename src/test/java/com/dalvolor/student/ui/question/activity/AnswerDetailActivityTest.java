/*
 * Exercises the vote buttons of the answer screen against the test backend. Each press waits until
 * both count labels show the expected text, so every step checks the result of the one before it.
 * Agreeing and then pressing against is refused with a toast, and a second press on the same
 * button withdraws the vote. The votes table is counted before and after, so the full round trip
 * must leave it at its starting size, and a screen for a missing answer must add no vote at all.
 */
package com.dalvolor.student.ui.question.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Agree, disagree and cancel on an answer change its counts; one excludes the other. */
public class AnswerDetailActivityTest extends JobTest {

    /**
     * Presses a button and waits for the agree and against labels to reach the given texts;
     * waiting on both catches a wrong change to either count.
     */
    private static void press(AnswerDetailActivity answer, int id, String agree, String against) {
        idle(); // ButterKnife takes the next click once the looper has run
        answer.findViewById(id).performClick();
        TextView agreeView = answer.findViewById(R.id.tv_agree);
        TextView againstView = answer.findViewById(R.id.tv_against);
        waitFor(() -> agree.equals(agreeView.getText().toString()) && against.equals(againstView.getText().toString()));
    }

    @Test
    public void agreeDisagreeAndCancel() {
        loginAs("teacher1");
        // The starting row count is kept so the later checks compare against it rather than
        // against a fixed number.
        int votes = BACKEND.store().rows("votes").size();
        AnswerDetailActivity answer = start(AnswerDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "三角形三边关系怎么判断？"));
        final TextView name = answer.findViewById(R.id.tv_username);
        waitFor(() -> name.length() > 0);
        assertEquals("李小明", name.getText().toString());
        assertEquals("学生", ((TextView) answer.findViewById(R.id.tv_rolename)).getText().toString());
        TextView agree = answer.findViewById(R.id.tv_agree);
        assertEquals("赞同 1", agree.getText().toString());
        // The colour before any vote, used later to check that cancelling restores it.
        int plain = agree.getCurrentTextColor();

        press(answer, R.id.tv_agree, "赞同 2", "反对 0");
        assertEquals(votes + 1, BACKEND.store().rows("votes").size());
        assertEquals(answer.getResources().getColor(R.color.agree_color), agree.getCurrentTextColor());
        // With an agree vote standing, against is refused: both counts stay the same and a toast
        // explains why.
        press(answer, R.id.tv_against, "赞同 2", "反对 0");
        assertEquals("你已经赞成过了，不能再反对", ShadowToast.getTextOfLatestToast());
        press(answer, R.id.tv_agree, "赞同 1", "反对 0"); // cancel
        assertEquals(plain, agree.getCurrentTextColor());
        press(answer, R.id.tv_against, "赞同 1", "反对 1");
        press(answer, R.id.tv_agree, "赞同 1", "反对 1");
        assertEquals("你已经反对过了，不能再赞成", ShadowToast.getTextOfLatestToast());
        press(answer, R.id.tv_against, "赞同 1", "反对 0"); // cancel
        assertEquals(plain, ((TextView) answer.findViewById(R.id.tv_against)).getCurrentTextColor());
        // Both votes were cancelled, so this test leaves no vote row behind.
        assertEquals(votes, BACKEND.store().rows("votes").size());

        // an answer that could not be loaded takes no vote
        AnswerDetailActivity gone = start(AnswerDetailActivity.class, new Intent().putExtra("id", "999").putExtra("title", "?"));
        waitFor(() -> "回答不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clicks on an answer that failed to load must add no row; the idle between them lets
        // ButterKnife accept the second click.
        gone.findViewById(R.id.tv_agree).performClick();
        idle();
        gone.findViewById(R.id.tv_against).performClick();
        assertEquals(votes, BACKEND.store().rows("votes").size());
    }
}
