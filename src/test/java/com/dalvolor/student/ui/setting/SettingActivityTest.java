package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** J11: log out from Settings. */
public class SettingActivityTest extends JobTest {

    @Test
    public void logoutReturnsToLoginAndForgetsUser() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        SettingActivity setting = start(SettingActivity.class, new Intent());
        try {
            setting.findViewById(R.id.tv_logout).performClick();
            idle();
            assertNull(App.getInstance().getUserInfo());
            assertTrue(setting.isFinishing());
            assertTrue(main.isFinishing());
            Intent next = nextStarted(main);
            while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = nextStarted(main);
            }
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(main);
        }
    }
}
