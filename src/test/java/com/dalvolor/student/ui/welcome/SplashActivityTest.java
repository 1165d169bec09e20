package com.dalvolor.student.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.app.App;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Splash routes on the saved session after its 3 s, unless left first. A sibling app hands over its token. */
public class SplashActivityTest extends JobTest {

    @Test
    public void noSavedUserGoesToLogin() {
        App.getInstance().setUserInfo(null);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void savedUserGoesToMain() {
        loginAs("student1");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void leftSplashOpensNothingLater() {
        loginAs("student1");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        controller.get().finish(); // the user leaves within the 3 s
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void savedUserSurvivesRestart() {
        loginAs("student1");
        // A cold start: a new App over the same storage, with nothing in memory.
        App restarted = new App() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
            }
        };
        restarted.onCreate();
        assertEquals("1001", App.getInstance().getUserInfo().getUser_id());
        SplashActivity splash = start(SplashActivity.class, new Intent());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void siblingTokenIsExchangedForASession() {
        String oldToken = loginAs("student1").getAccess_token();
        assertEquals(MainActivity.class.getName(), routeOf(sibling(siblingToken("student1"))));
        UserBean user = App.getInstance().getUserInfo();
        assertEquals("1001", user.getUser_id());
        assertNotEquals(oldToken, user.getAccess_token());
    }

    @Test
    public void siblingTokenOfNoStudentGoesToLogin() {
        loginAs("student1");
        assertEquals(LoginActivity.class.getName(), routeOf(sibling(siblingToken("teacher1"))));
        assertEquals("请使用学生帐户登录", ShadowToast.getTextOfLatestToast());

        // Registration not finished: the session is not taken over.
        assertEquals(LoginActivity.class.getName(), routeOf(sibling(siblingToken("student3"))));
        assertEquals("没有完成注册", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", App.getInstance().getUserInfo().getUser_id());

        // No session here yet: the handed-over token is ignored and the saved session decides.
        App.getInstance().setUserInfo(null);
        assertEquals(LoginActivity.class.getName(), routeOf(sibling(siblingToken("student1"))));
    }

    /** Starts Splash with the intent and gives the class of the screen it routes to (within its 3 s). */
    private static String routeOf(Intent intent) {
        SplashActivity splash = start(SplashActivity.class, intent);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return nextStarted(splash).getComponent().getClassName();
    }

    /** The launch intent that a sibling app's AppListFragment sends. */
    private static Intent sibling(String token) {
        return new Intent().putExtra("access_token", token).putExtra("role", 1).putExtra("user_name", "x");
    }

    /** A token that the sibling app holds for the user (its own login, not stored here). */
    private static String siblingToken(String userName) {
        return App.getAppComponent().getDataManager().login(AppConfig.APP_ID, AppConfig.CLIENT_KEY,
                AppConfig.CLIENT_SECRET, "sibling-device", "2", userName, "123456").blockingFirst().getAccess_token();
    }
}
