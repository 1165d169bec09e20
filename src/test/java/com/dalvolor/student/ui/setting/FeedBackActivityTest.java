/*
 * Checks the feedback screen for student1. Submitting empty text shows a prompt and adds no row.
 * Typed text updates the character counter and, once sent, is stored in the backend's "feedback"
 * rows under the user's id. The row count is taken before the first click, so the empty submit can
 * be shown to store nothing.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback is sent and stored; an empty text only shows a toast. */
public class FeedBackActivityTest extends JobTest {

    @Test
    public void sendsFeedback() throws Exception {
        loginAs("student1");
        FeedBackActivity a = start(FeedBackActivity.class, new Intent());
        View submit = a.findViewById(R.id.right_btn);
        // Counted before any click, so comparing counts afterwards shows that the empty submit
        // sent nothing.
        int before = BACKEND.store().rows("feedback").size();
        submit.performClick();
        assertEquals(a.getString(R.string.please_input_feedback_info), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BACKEND.store().rows("feedback").size());

        ((TextView) a.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // The counter shows the number of characters typed: the eight-character text gives "8".
        assertEquals("8", ((TextView) a.findViewById(R.id.tv_word_num)).getText().toString());
        Thread.sleep(1000); // the button takes one click a second
        submit.performClick();
        waitFor(() -> a.getString(R.string.feedback_suc).equals(ShadowToast.getTextOfLatestToast()));
        boolean stored = false;
        // Any row matching both content and user id is enough, so rows left by earlier runs do not
        // break the check.
        for (JsonElement f : BACKEND.store().rows("feedback")) {
            stored |= f.getAsJsonObject().get("content").getAsString().equals("希望增加夜间模式")
                    && f.getAsJsonObject().get("user_id").getAsString().equals("1001");
        }
        assertTrue(stored);
    }
}
