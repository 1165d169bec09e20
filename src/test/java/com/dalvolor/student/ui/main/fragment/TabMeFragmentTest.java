/*
 * Checks the Me tab of MainActivity for student1. The user's school is cleared before the tab
 * opens, so the tab must fetch school and class itself. The test waits for the name, the "school
 * class" line and a rounded avatar, and then clicks the collection, test and settings rows,
 * checking the screen each one starts.
 */
package com.dalvolor.student.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.collection.activity.CollectionsActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.ui.setting.MyTestActivity;
import com.dalvolor.student.ui.setting.SettingActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;

/** The Me tab shows the student's name, avatar, school and class; its rows open their screens. */
public class TabMeFragmentTest extends JobTest {

    @Test
    public void meTabShowsProfileAndOpensRows() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        // school and class not known yet: the tab fetches them itself
        App.getInstance().getUserInfo().setSchool_name(null);
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabAtPosition(4).performClick();
        idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_ME);
        final View root = me.getView();
        assertEquals("李小明", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        // The class line joins school and class with one space, and it appears only after the
        // fetch completes.
        waitFor(() -> "实验中学 初二(1)".equals(((TextView) root.findViewById(R.id.tv_class)).getText().toString()));
        // The avatar counts as loaded once its drawable has become a RoundedBitmapDrawable.
        waitFor(() -> ((ImageView) root.findViewById(R.id.img_user)).getDrawable() instanceof RoundedBitmapDrawable);

        // Drains every earlier start, such as MainActivity's own requests, so each row's intent is
        // read next.
        while (nextStarted(main) != null) { }
        root.findViewById(R.id.lyt_mycollection).performClick();
        idle(); // ButterKnife takes one click per frame
        assertEquals(CollectionsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        root.findViewById(R.id.lyt_test).performClick();
        idle();
        assertEquals(MyTestActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        root.findViewById(R.id.lyt_setting).performClick();
        // No idle follows the last click because nothing clicks after it.
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
