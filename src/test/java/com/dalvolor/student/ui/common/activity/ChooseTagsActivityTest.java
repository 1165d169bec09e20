/*
 * Drives the tag picker from the ask screen. Text typed into the question decides the suggestions,
 * and rows are tapped to check or uncheck tags. The search box is fed empty, invalid and valid
 * input, and the confirm button writes the chosen tags, comma-joined, into the ask screen's
 * tv_tag. The picker is reopened twice from the same ask screen to show that tags already held
 * count toward the limit of three.
 */
package com.dalvolor.student.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.question.activity.AddQuestionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvolor.student.widget.WordCountEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Up to three tags for a question, from the suggestions for its text or from a search. */
public class ChooseTagsActivityTest extends JobTest {

    /**
     * Taps the row built for this adapter position; the row must already be laid out, since
     * findViewHolderForAdapterPosition gives null otherwise.
     */
    private static void tap(RecyclerView list, int position) {
        tapRow(list, list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Reads the adapter's item rather than the row's text, through String.valueOf, so it works
     * whatever item type the raw adapter holds.
     */
    private static String tag(RecyclerView list, int position) {
        return String.valueOf(((BaseQuickAdapter) list.getAdapter()).getItem(position));
    }

    @Test
    public void suggestedAndSearchedTagsUpToThree() {
        loginAs("student1");
        AddQuestionActivity ask = start(AddQuestionActivity.class, new Intent());
        ((WordCountEditText) ask.findViewById(R.id.et_text)).getText().append("一次函数的图像怎么画");
        ask.findViewById(R.id.lyt_tag).performClick();
        ChooseTagsActivity tags = start(ChooseTagsActivity.class, nextStarted(ask));
        final RecyclerView found = tags.findViewById(R.id.rv_list);
        waitFor(() -> found.getAdapter().getItemCount() == 5);
        idle();
        assertEquals("函数", tag(found, 0)); // the tag in the text comes first
        // Kept because the test does not fix which suggestion comes second, yet the final tag text
        // must contain it.
        String second = tag(found, 1);
        tap(found, 0);
        tap(found, 1);
        tap(found, 2);
        // The fourth tap is refused, since three are already checked.
        tap(found, 3);
        assertEquals("最多可添加3个标签", ShadowToast.getTextOfLatestToast());
        tap(found, 2); // un-check the third one

        EditText search = tags.findViewById(R.id.et_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A hyphen is neither Chinese, a letter nor a digit, so this search is refused.
        search.setText("a-b");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("标签只能包含中文、字母或数字", ShadowToast.getTextOfLatestToast());
        search.setText("语法");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A valid search replaces the list, but the two checked tags stay chosen, as the confirm
        // below shows.
        waitFor(() -> "语法".equals(tag(found, 0)));

        tags.findViewById(R.id.right_btn).performClick();
        assertTrue(tags.isFinishing());
        assertEquals("函数," + second, ((TextView) ask.findViewById(R.id.tv_tag)).getText().toString());

        // reopened with these two, a third tag may be added and a fourth not
        idle();
        ask.findViewById(R.id.lyt_tag).performClick();
        ChooseTagsActivity again = start(ChooseTagsActivity.class, nextStarted(ask));
        final RecyclerView rest = again.findViewById(R.id.rv_list);
        waitFor(() -> rest.getAdapter().getItemCount() == 3);
        idle();
        // The first tap brings the held tags to three, so the second draws the limit toast.
        tap(rest, 0);
        tap(rest, 1);
        assertEquals("最多可添加3个标签", ShadowToast.getTextOfLatestToast());

        // reopened with three, a typed tag is refused too
        again.findViewById(R.id.right_btn).performClick();
        idle();
        ask.findViewById(R.id.lyt_tag).performClick();
        ChooseTagsActivity full = start(ChooseTagsActivity.class, nextStarted(ask));
        ((EditText) full.findViewById(R.id.et_search)).setText("语法");
        // With three held, confirming typed text is refused with its own toast and the picker
        // stays open, leaving the ask screen's three tags as they were.
        full.findViewById(R.id.right_btn).performClick();
        assertEquals("最多选择3个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        assertEquals(3, ((TextView) ask.findViewById(R.id.tv_tag)).getText().toString().split(",").length);
    }
}
