/*
 * Checks the question detail screen. The question header, inline picture and tags must load, and
 * the answers list shows newest first, with its rows opening the answer screen. The answer button
 * opens the add-answer screen, and the collect button toggles a collections row for the user.
 * Every screen is opened through open, which waits for the username label to fill so that
 * assertions run only after the detail has loaded. A missing question id checks that a failed load
 * leaves the collect button without effect.
 */
package com.dalvolor.student.ui.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A question with its answers, collect / un-collect it. */
public class QuestionDetailActivityTest extends JobTest {

    /**
     * Starts the detail screen with the id and title extras and returns once the username label
     * has text, the sign that the question has loaded.
     */
    private static QuestionDetailActivity open(String id, String title) {
        Intent intent = new Intent().putExtra("id", id).putExtra("title", title);
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, intent);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_username)).length() > 0);
        return detail;
    }

    private static String text(QuestionDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void questionAndAnswersShowAndOpen() {
        loginAs("student1");
        QuestionDetailActivity detail = open("1", "三角形三边关系怎么判断？");
        assertEquals("王小红", text(detail, R.id.tv_username));
        assertEquals("2个回答", text(detail, R.id.tv_answer));
        assertTrue(text(detail, R.id.tv_content).contains("已知两边长3和5"));
        TextView content = detail.findViewById(R.id.tv_content);
        // The content text holds an ImageSpan for the inline picture, and its bounds change only
        // once the image arrives, hence the wait.
        ImageSpan picture = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
        waitFor(() -> new Rect(0, 0, 64, 48).equals(picture.getDrawable().getBounds())); // cover.png, once fetched
        assertEquals("三角形", ((TextView) ((TagContainerLayout) detail.findViewById(R.id.tag_groups)).getChildAt(0)).getText().toString());

        final RecyclerView answers = detail.findViewById(R.id.rv_list);
        // Two answers are expected, matching the answer count label checked above.
        waitFor(() -> answers.getAdapter().getItemCount() == 2);
        idle();
        View row = answers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张老师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString()); // newest first
        assertFalse(((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoLoadMore()); // a short page

        // Tapping the newest answer opens its screen with that answer's id and the question title
        // passed along.
        tapRow(answers, row);
        Intent answer = nextStarted(detail);
        assertEquals(AnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("2", answer.getStringExtra("id"));
        assertEquals("三角形三边关系怎么判断？", answer.getStringExtra("title"));

        // The answer button passes the question id on to the add-answer screen.
        detail.findViewById(R.id.tv_answer_btn).performClick();
        Intent add = nextStarted(detail);
        assertEquals(AddAnswerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("id"));
        idle(); // lets ButterKnife take clicks again (its switch is static)
    }

    @Test
    public void collectAndUncollect() {
        loginAs("student2");
        QuestionDetailActivity detail = open("2", "全等三角形的判定方法有哪些？");
        assertEquals("收藏问题", text(detail, R.id.tv_collection_btn));
        // The button text flips only after the backend confirms, so the wait is on the label and
        // the toast is read afterwards.
        detail.findViewById(R.id.tv_collection_btn).performClick();
        waitFor(() -> "取消收藏".equals(text(detail, R.id.tv_collection_btn)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The collections row links user 1002, the student2 account, to question 2.
        assertTrue(collected("1002", "2"));

        // Lets ButterKnife accept the next click on the same button.
        idle();
        detail.findViewById(R.id.tv_collection_btn).performClick();
        waitFor(() -> "收藏问题".equals(text(detail, R.id.tv_collection_btn)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(collected("1002", "2"));

        // a question that could not be loaded is not collected
        Intent intent = new Intent().putExtra("id", "999").putExtra("title", "?");
        QuestionDetailActivity gone = start(QuestionDetailActivity.class, intent);
        waitFor(() -> "问题不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A click on a question that failed to load must not add a collections row.
        gone.findViewById(R.id.tv_collection_btn).performClick();
        assertFalse(collected("1002", "999"));
        idle(); // lets ButterKnife take clicks again (its switch is static)
    }

    /**
     * Scans every collections row for one matching both user_id and id, returning true on the
     * first match and false if none matches.
     */
    private static boolean collected(String user, String question) {
        for (JsonElement c : BACKEND.store().rows("collections")) {
            if (c.getAsJsonObject().get("user_id").getAsString().equals(user)
                    && c.getAsJsonObject().get("id").getAsString().equals(question)) {
                return true;
            }
        }
        return false;
    }
}
