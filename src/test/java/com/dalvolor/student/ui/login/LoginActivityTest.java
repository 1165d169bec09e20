/*
 * Runs the login screen against seeded accounts: password login with its empty-field and rejection
 * toasts, QQ login driven by system properties, and WeChat answers plus the extras path. It also
 * covers the web pages the screen opens and the help popup's service call, which needs the phone
 * permission. Screens are opened through open so that reset can unregister them from EventBus.
 * Started intents are read one at a time with nextStarted, and startedOf and waitForStart pass
 * over intents of other types. A test therefore discards any intent it must not match before it
 * asks.
 */
package com.dalvolor.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.widget.ListView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login screen. */
public class LoginActivityTest extends JobTest {

    /**
     * Every screen opened in a test, so reset can unregister each.
     */
    private final List<LoginActivity> opened = new ArrayList<>();

    @After
    public void reset() {
        // The QQ tests set these properties; clearing them keeps them from carrying into the next
        // test.
        System.clearProperty("qq.openid");
        System.clearProperty("qq.nickname");
        // The screens stay subscribed until destroyed; later tests' events must not reach them.
        for (LoginActivity login : opened) {
            EventBus.getDefault().unregister(login);
        }
    }

    private LoginActivity open(Intent intent) {
        LoginActivity login = start(LoginActivity.class, intent);
        opened.add(login);
        return login;
    }

    @Test
    public void passwordLoginStoresUserAndOpensMain() {
        LoginActivity login = open(new Intent());
        login.mEdtUserName.setText("student1");
        login.mEdtUserPwd.setText("123456");
        click(login, R.id.btn_login);
        waitForStart(login, MainActivity.class);
        assertEquals("1001", App.getInstance().getUserInfo().getUser_id());
        assertEquals("student1", App.getInstance().getUserInfo().getUser_name());
    }

    @Test
    public void passwordLoginChecksAndShowPassword() {
        LoginActivity login = open(new Intent());
        // Checks run in order: an empty name is reported before an empty password.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.username_cannot_null), ShadowToast.getTextOfLatestToast());
        login.mEdtUserName.setText("student1");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_can_not_null), ShadowToast.getTextOfLatestToast());

        assertEquals("用户名或密码错误", loginToast(login, "student1", "wrong"));
        assertEquals("请使用学生帐户登录", loginToast(login, "teacher1", "123456"));
        assertEquals("没有完成注册", loginToast(login, "student3", "123456"));
        // No rejected login stores a user or starts Main.
        assertNull(App.getInstance().getUserInfo());
        assertNull(startedOf(login, MainActivity.class));

        click(login, R.id.cbx_pwd);
        // Checking cbx_pwd shows the password as visible text; a second click restores the masked
        // type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.mEdtUserPwd.getInputType());
        click(login, R.id.cbx_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, login.mEdtUserPwd.getInputType());
    }

    @Test
    public void qqLoginOfBoundIdOpensMain() {
        // The QQ step takes its openid from this property; this id is bound to student1, whose id
        // is 1001.
        System.setProperty("qq.openid", "qq-open-1001");
        LoginActivity login = open(new Intent());
        click(login, R.id.iv_qq);
        waitForStart(login, MainActivity.class);
        assertEquals("1001", App.getInstance().getUserInfo().getUser_id());
    }

    @Test
    public void qqLoginOfUnboundIdOpensBinding() {
        System.setProperty("qq.openid", "qq-open-unbound");
        System.setProperty("qq.nickname", "新QQ");
        LoginActivity login = open(new Intent());
        click(login, R.id.iv_qq);
        Intent binding = waitForStart(login, ThirdAccountBindingActivity.class);
        assertEquals("qq-open-unbound", binding.getStringExtra("open_id"));
        // Open type "1" goes with the QQ account here, while the WeChat binding below carries "2".
        assertEquals("1", binding.getStringExtra("open_type"));
        assertEquals("新QQ", binding.getStringExtra("nickname"));
        assertNull(App.getInstance().getUserInfo());
    }

    @Test
    public void wechatAnswerLogsInThroughWxEntry() {
        LoginActivity login = open(new Intent());
        click(login, R.id.iv_wechat);
        // The tap only reports that WeChat is missing; the answers below are fed in directly with
        // wechatAnswers.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        wechatAnswers("wx-code-unknown");
        // An unknown code only ends in the failure toast.
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));

        // an unbound WeChat user goes to the linking screen with the name and avatar from WeChat's web API
        wechatAnswers("wx-code-new");
        Intent binding = waitForStart(login, ThirdAccountBindingActivity.class);
        assertEquals("wx-open-new", binding.getStringExtra("open_id"));
        assertEquals("2", binding.getStringExtra("open_type"));
        assertEquals("新同学", binding.getStringExtra("nickname"));
        assertEquals("https://api.weixin.qq.com/files/avatar.png", binding.getStringExtra("icon"));

        wechatAnswers("wx-code-1001"); // bound to student1
        waitForStart(login, MainActivity.class);
        assertEquals("1001", App.getInstance().getUserInfo().getUser_id());

        // The other way back: Login started with the answer as extras.
        LoginActivity again = open(new Intent().putExtra("openid", "wx-open-unbound")
                .putExtra("nickname", "微信用户").putExtra("wx_icon", ""));
        // Started with openid, nickname and wx_icon extras, the screen goes to binding on its own,
        // here with an empty icon.
        binding = waitForStart(again, ThirdAccountBindingActivity.class);
        assertEquals("2", binding.getStringExtra("open_type"));
        assertEquals("微信用户", binding.getStringExtra("nickname"));
    }

    @Test
    public void schoolRecordLoginPageOpensOnCreateAndFromLink() {
        LoginActivity login = open(new Intent());
        // Creating the screen already starts the school record web page, without a header.
        Intent page = startedOf(login, X5WebViewActivity.class);
        assertEquals(AppConfig.STUDENG_WEB_LOGIN, page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("show_header", true));
        click(login, R.id.tv_xj_login);
        assertEquals(AppConfig.STUDENG_WEB_LOGIN, startedOf(login, X5WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void registerPageOpens() {
        LoginActivity login = open(new Intent());
        // Drops the web page started on create; it is also an X5WebViewActivity, so startedOf
        // would otherwise return it instead of the register page.
        nextStarted(login);
        click(login, R.id.tv_register);
        Intent page = startedOf(login, X5WebViewActivity.class);
        assertEquals(AppConfig.DODOAPP_REGISTER_URL, page.getStringExtra("url"));
        assertEquals(login.getString(R.string.user_reg_confirm_title), page.getStringExtra("title"));
    }

    @Test
    public void forgotPasswordPageOpensFromHelp() {
        LoginActivity login = open(new Intent());
        // Discards the page started on create, as registerPageOpens does.
        nextStarted(login);
        helpItem(login, 0);
        Intent page = startedOf(login, X5WebViewActivity.class);
        assertEquals(AppConfig.DODOAPP_FORGET_PASSWORD_URL, page.getStringExtra("url"));
        assertEquals(login.getString(R.string.user_find_pwd_title), page.getStringExtra("title"));
    }

    @Test
    public void contactServiceDialsAfterGrant() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = open(new Intent());
        nextStarted(login);
        // Refused: the request is answered "no".
        helpItem(login, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Answers the request as refused by calling the result callback directly.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("权限被拒绝，无法拨打电话", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; none may be a call.
        for (Intent next = nextStarted(login); next != null; next = nextStarted(login)) {
            assertNotEquals(Intent.ACTION_CALL, next.getAction());
        }

        // With the permission already granted, the same item dials at once, so the call is the
        // next start.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        helpItem(login, 1);
        Intent call = nextStarted(login);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is exactly the service_tel string.
        assertEquals(login.getString(R.string.service_tel), call.getData().toString());
    }

    /** Clicks a view of the screen as a user would, one frame apart (ButterKnife lets one click through a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper after each click lets the next click through.
        idle();
    }

    /** Opens the help popup (tv_question) and picks an item of it. */
    private static void helpItem(LoginActivity login, int position) {
        click(login, R.id.tv_question);
        // The help list sits in the latest popup window the application has shown.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview);
        // performItemClick needs a row view, so the adapter builds a fresh one for the position,
        // and the position also stands as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Logs in with the name and password and gives the toast that answers. */
    private static String loginToast(LoginActivity login, String name, String password) {
        // Cleared first, so the wait below ends on this login's answer and not on an earlier
        // toast.
        ShadowToast.reset();
        login.mEdtUserName.setText(name);
        login.mEdtUserPwd.setText(password);
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity has started one of the given type and gives its intent. */
    private static Intent waitForStart(Activity activity, Class<?> type) {
        Intent[] found = new Intent[1];
        // A one-element array carries the intent out of the lambda; each poll consumes the started
        // intents it passes over.
        waitFor(() -> (found[0] = startedOf(activity, type)) != null);
        return found[0];
    }

    /** The next started intent of the given type, passing over others; null if none. */
    private static Intent startedOf(Activity activity, Class<?> type) {
        for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
            // Intents with no component, such as the call, are passed over.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }
}
