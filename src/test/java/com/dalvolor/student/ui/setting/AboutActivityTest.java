/*
 * Clicks each row of the about screen and checks that it starts the web screen with the expected
 * url extra; site and help share one address, and licence and privacy another.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;

import org.junit.Test;

/** About opens the site, help, licence and privacy pages in the web screen. */
public class AboutActivityTest extends JobTest {

    private static final String SITE = "https://www.edu-portal.example/site/63842053";
    private static final String TERMS = "https://account.edu-portal.example/UserSignUp/serviceProvision";

    @Test
    public void rowsOpenTheirPages() {
        AboutActivity a = start(AboutActivity.class, new Intent());
        assertEquals(SITE, opened(a, R.id.lyt_site));
        assertEquals(SITE, opened(a, R.id.lyt_help));
        assertEquals(TERMS, opened(a, R.id.lyt_license));
        assertEquals(TERMS, opened(a, R.id.lyt_privacy));
    }

    /**
     * Clicks a row, idles so the click is handled, checks that the started activity is the web
     * screen and returns the url extra it was given.
     */
    private static String opened(AboutActivity a, int row) {
        a.findViewById(row).performClick();
        idle();
        Intent next = nextStarted(a);
        assertEquals(X5WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }
}
