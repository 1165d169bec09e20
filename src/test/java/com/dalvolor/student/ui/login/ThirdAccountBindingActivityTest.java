/*
 * Runs ThirdAccountBindingActivity under Robolectric, using the JobTest helpers to start screens,
 * click, wait and read started intents and the backend's stored rows. The first test binds a new
 * open id to student2 and checks three things: MainActivity starts, the logged-in user is stored,
 * and a bindings row now lets the id log in by itself. Its finally block deletes that binding. The
 * second test walks the empty-name, empty-password and wrong-password checks in that order, and
 * then follows the register link. Each test uses its own open id, so a binding left by one cannot
 * answer the other's bound() check.
 */
package com.dalvolor.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.ui.common.activity.WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A first-time QQ/WeChat identity is bound to an existing account, which then logs in. */
public class ThirdAccountBindingActivityTest extends JobTest {

    @Test
    public void bindsOpenIdToAccountAndLogsIn() {
        // The intent carries the third-party identity, and the screen shows its nickname in the
        // user_third_name view.
        ThirdAccountBindingActivity binding = start(ThirdAccountBindingActivity.class, bindingIntent("wx-open-job7"));
        assertTrue(((TextView) binding.findViewById(R.id.user_third_name)).getText().toString().contains("微信用户"));
        binding.mEdtUserName.setText("student2");
        binding.mEdtUserPwd.setText("123456");
        click(binding, R.id.btn_login_relating);
        // The binding request goes to the backend asynchronously, so the started MainActivity
        // intent is read only after the screen has finished.
        waitFor(() -> binding.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(binding).getComponent().getClassName());
        UserBean user = App.getInstance().getUserInfo();
        assertEquals("1002", user.getUser_id());
        assertEquals("student2", user.getUser_name());
        try {
            // Checks the backend's own bindings table, not just the app's state, for a row pairing
            // user 1002 with this open id.
            assertTrue(bound("1002", "wx-open-job7"));
            // The bound id now logs in by itself.
            assertEquals("1002", App.getAppComponent().getDataManager()
                    .login(AppConfig.APP_ID, "wx-open-job7", "2").blockingFirst().getUser_id());
        } finally {
            // Runs even when an assertion fails. It removes the type "2" binding with the new
            // session's token, so the next run starts with the id unbound.
            App.getAppComponent().getDataManager().delThirdInfo(user.getAccess_token(), "2", "1002").blockingFirst();
        }
    }

    @Test
    public void bindingChecks() {
        ThirdAccountBindingActivity binding = start(ThirdAccountBindingActivity.class, bindingIntent("wx-open-job7b"));
        click(binding, R.id.btn_login_relating);
        // With both fields empty, only the user-name toast appears, because the name is checked
        // before the password.
        assertEquals(binding.getString(R.string.username_cannot_null), ShadowToast.getTextOfLatestToast());
        binding.mEdtUserName.setText("student2");
        click(binding, R.id.btn_login_relating);
        assertEquals(binding.getString(R.string.password_can_not_null), ShadowToast.getTextOfLatestToast());
        binding.mEdtUserPwd.setText("wrong");
        click(binding, R.id.btn_login_relating);
        // A wrong password passes both local checks and reaches the backend, so the error toast
        // arrives later and is polled for.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed binding must leave no user logged in.
        assertNull(App.getInstance().getUserInfo());
        assertTrue(!bound("1002", "wx-open-job7b"));

        // From here: the register page.
        click(binding, R.id.tv_register);
        // The register link starts a page instead of finishing the screen.
        Intent page = nextStarted(binding);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.DODOAPP_REGISTER_URL, page.getStringExtra("url"));
    }

    /** The intent with which the login screen opens this one for an unbound WeChat id. */
    private static Intent bindingIntent(String openId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdAccountBindingActivity.class);
        // Open type "2" is the same type the first test passes to login and delThirdInfo. The
        // empty icon and the nickname are what the screen displays.
        return intent.putExtra("open_id", openId).putExtra("open_type", "2").putExtra("icon", "")
                .putExtra("nickname", "微信用户");
    }

    private static boolean bound(String userId, String openId) {
        // A row matches only when both its open_id and its user_id equal the arguments. An empty
        // table returns false.
        for (JsonElement row : BACKEND.store().rows("bindings")) {
            if (row.getAsJsonObject().get("open_id").getAsString().equals(openId)
                    && row.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks a view as a user would, one frame apart (ButterKnife lets one click through a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running pending main-looper work makes the click's toasts and started activities
        // visible, and puts the next click in a new frame.
        idle();
    }
}
