/*
 * Submits the change-password form for student2 with four sets of input and checks the toast each
 * one produces, reading the stored password after the server round trips. The first two sets are
 * rejected by the screen itself. An empty old password gives the length message, and different new
 * and repeat values give the consistency message. A wrong old password reaches the backend and
 * fails, leaving the stored value alone, while the right one replaces it. The finally block calls
 * resetPwd to put the original password back.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The password changes only with the right old password; the screen checks length and the repeat. */
public class ChangePwdActivityTest extends JobTest {

    @Test
    public void changesThePassword() {
        UserBean user = loginAs("student2");
        try {
            ChangePwdActivity a = start(ChangePwdActivity.class, new Intent());
            submit(a, "", "abcdef", "abcdef");
            // Checked right after submit with no wait, so the empty old password is caught on the
            // screen before any request.
            assertEquals(a.getString(R.string.password_err_desc_1), ShadowToast.getTextOfLatestToast());
            submit(a, "123456", "abcdef", "abcdeg");
            assertEquals(a.getString(R.string.password_not_consistent), ShadowToast.getTextOfLatestToast());

            submit(a, "654321", "abcdef", "abcdef");
            waitFor(() -> a.getString(R.string.password_update_fail).equals(ShadowToast.getTextOfLatestToast()));
            // Read after the failure toast, so the request has completed; the stored value still
            // being 123456 shows that the wrong old password changed nothing.
            assertEquals("123456", passwordOf("1002"));
            submit(a, "123456", "abcdef", "abcdef");
            waitFor(() -> a.getString(R.string.password_update_suc).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("abcdef", passwordOf("1002"));
        } finally {
            // Puts 123456 back even if an assertion failed, and blocks until the call returns.
            App.getAppComponent().getDataManager().resetPwd(user.getAccess_token(), "abcdef", "123456",
                    user.getUser_id()).blockingFirst();
        }
    }

    /**
     * Fills all three fields before clicking, then idles so any toast the click raises is posted
     * before the caller checks it.
     */
    private static void submit(ChangePwdActivity a, String old, String pwd, String repeat) {
        ((TextView) a.findViewById(R.id.et_old_password)).setText(old);
        ((TextView) a.findViewById(R.id.et_new_password)).setText(pwd);
        ((TextView) a.findViewById(R.id.et_repeat_password)).setText(repeat);
        a.findViewById(R.id.btn_submit).performClick();
        idle();
    }

    /**
     * Returns the stored password of the user with this id, or null when no row has it.
     */
    private static String passwordOf(String userId) {
        for (JsonElement u : BACKEND.store().rows("users")) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("password").getAsString();
            }
        }
        return null;
    }
}
