/*
 * Walks the mobile binding screen from the masked current number through a code request, a wrong
 * code and a right one, checking the screen's state and the number saved in the backend store. The
 * current number arrives as the "mobil_num" extra. Pressing btn_success first switches the screen
 * to editing, and only then do the code row and btn_ok apply. The SMS code is read back through
 * Store.lastSmsCode(), so each use needs the code request made before it. The finally block
 * requests a code for the original number and changes it back, restoring the store for later
 * tests.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.model.http.DataManager;
import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;

/** The mobile number is changed with the SMS code the backend issues; a wrong code shows the server's message. */
public class BundlingMobileActivityTest extends JobTest {

    @Test
    public void changesTheMobileWithAnSmsCode() {
        UserBean user = loginAs("student1");
        try {
            BundlingMobileActivity a = start(BundlingMobileActivity.class,
                    new Intent().putExtra("mobil_num", "13800001001"));
            TextView mobile = a.findViewById(R.id.et_mobil_num);
            TextView code = a.findViewById(R.id.et_check_code);
            TextView getCode = a.findViewById(R.id.tv_get_ecaptcha);
            // Masking keeps the first three and last four digits, so 13800001001 shows as
            // 138****1001.
            assertEquals("138****1001", mobile.getText().toString());
            a.findViewById(R.id.btn_success).performClick(); // "change": the field opens with the code row
            idle();
            assertEquals("", mobile.getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.lyt_message_code).getVisibility());

            mobile.setText("13912345678");
            getCode.performClick();
            waitFor(() -> a.getString(R.string.please_receive_ecaptcha).equals(ShadowToast.getTextOfLatestToast()));
            // Advancing the main looper by 3 s checks that the countdown is still running after
            // the request has returned, not stopped by the answer.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(getCode.isEnabled()); // the 120 s countdown runs on after the answer
            // While counting, the label ends with the seconds suffix "S".
            assertTrue(getCode.getText().toString().endsWith("S"));

            // Prefixing "x" gives a code that cannot match the issued one, so the backend rejects
            // it and its message appears as the toast.
            code.setText("x" + Store.lastSmsCode());
            a.findViewById(R.id.btn_ok).performClick();
            waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            idle();
            code.setText(Store.lastSmsCode());
            a.findViewById(R.id.btn_ok).performClick();
            waitFor(() -> shadowOf(App.getInstance()).getLatestPopupWindow() != null);
            PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
            assertEquals("手机号13912345678绑定成功",
                    ((TextView) popup.getContentView().findViewById(R.id.tv_suc_info)).getText().toString());
            // The store holds the new number once the success popup is up, since the popup appears
            // only after the change call returns.
            assertEquals("13912345678", mobileOf("1001"));
            popup.getContentView().findViewById(R.id.btn_success).performClick();
            assertTrue(a.isFinishing());
        } finally {
            DataManager dm = App.getAppComponent().getDataManager();
            // The restore needs a fresh code: changeMobile uses the value Store.lastSmsCode()
            // returns after this getMobileYzm call, so the two calls must stay in this order.
            dm.getMobileYzm(user.getAccess_token(), "13800001001").blockingFirst();
            dm.changeMobile(user.getAccess_token(), "13800001001", Store.lastSmsCode()).blockingFirst();
        }
    }

    /**
     * Same lookup as in the email test but for the "mobile" column; null when no row has the id.
     */
    private static String mobileOf(String userId) {
        for (JsonElement u : BACKEND.store().rows("users")) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return u.getAsJsonObject().get("mobile").getAsString();
            }
        }
        return null;
    }
}
