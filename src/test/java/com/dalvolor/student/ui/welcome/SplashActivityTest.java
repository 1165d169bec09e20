package com.dalvolor.student.ui.welcome;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** J1: Splash routes on the saved session after its 3 s. */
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
}
