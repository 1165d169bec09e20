/*
 * Drives the email binding screen for student1 through a rejected and an accepted address, then
 * reads the backend store to confirm the new email was saved. The current address arrives as the
 * "email" extra and is shown masked. A malformed address must raise the format toast and keep the
 * screen open. A valid one must bind, open the confirmation popup and finish the activity once
 * that popup's button is tapped. The finally block binds the original address again, so the shared
 * store is unchanged for later tests.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A bound email is shown masked; a new one passes the format check, is bound and confirmed by a popup. */
public class BundlingEmailActivityTest extends JobTest {

    @Test
    public void changesTheEmail() {
        UserBean user = loginAs("student1");
        try {
            BundlingEmailActivity a = start(BundlingEmailActivity.class,
                    new Intent().putExtra("email", "xiaoming@school.example"));
            EditText email = a.findViewById(R.id.et_email);
            // Masking keeps the first three characters of the local part and the whole domain, so
            // "xiaoming" becomes "xia***".
            assertEquals("xia***@school.example", email.getText().toString());
            email.setText("ming.li@school");
            a.findViewById(R.id.btn_success).performClick();
            // The toast is checked straight after the click with no wait, so this address is
            // rejected by the screen itself before any request.
            assertEquals(a.getString(R.string.please_input_email), ShadowToast.getTextOfLatestToast());
            idle();

            email.setText("ming.li@school.example");
            a.findViewById(R.id.btn_success).performClick();
            // Binding is asynchronous, and the popup appears once the call has returned, so the
            // store is read only after it shows.
            waitFor(() -> shadowOf(App.getInstance()).getLatestPopupWindow() != null);
            assertEquals("ming.li@school.example", emailOf("1001"));
            PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.btn_success).performClick();
            assertTrue(a.isFinishing());
        } finally {
            // blockingFirst waits until the rebinding has finished, using the token of the user
            // logged in above.
            App.getAppComponent().getDataManager().bindEmail(user.getAccess_token(), "xiaoming@school.example")
                    .blockingFirst();
        }
    }

    /**
     * Scans the "users" rows of the backend store for the id and returns that row's email, or null
     * when no row matches.
     */
    private static String emailOf(String userId) {
        for (JsonElement u : BACKEND.store().rows("users")) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("email").getAsString();
            }
        }
        return null;
    }
}
