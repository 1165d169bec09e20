/*
 * Robolectric tests of the place picker opened from a chat. The device fix comes from the system
 * properties baidu.location.lat and baidu.location.lng, and baidu.geocode.result set to "error"
 * makes the lookup fail. Each activity is opened through open, which records its controller, and
 * close tears every one down and clears the properties after each test.
 */
package cn.leancloud.chatkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.adapter.LocationModel;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.dalvolor.student.JobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** From the chat's input bar a place is located, searched, picked and sent to that conversation. */
public class IMChooseLocationActivityTest extends JobTest {

    /**
     * Controllers of every activity opened in the current test, so close can pause, stop and
     * destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Cleared so each test starts without a fix or a forced lookup failure unless it sets them
        // itself.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.geocode.result");
    }

    @Test
    public void placeIsLocatedSearchedPickedAndSentToTheChat() {
        loginAs("student1");
        // The reported fix; the first suggestion is expected to show it as "30.51234, 114.41234",
        // five decimals each.
        System.setProperty("baidu.location.lat", "30.51234");
        System.setProperty("baidu.location.lng", "114.41234");
        LCChatKit.getInstance().open("1001", null);
        LCIMConversationActivity chat = open(LCIMConversationActivity.class,
                new Intent().putExtra(LCIMConversationActivity.EXTRA_CONVERSATION_ID, "single_1001_1003"));
        findText(chat.getWindow().getDecorView(), "位置").performClick();
        IMChooseLocationActivity choose = open(IMChooseLocationActivity.class, nextStarted(chat));
        ListView suggestions = choose.findViewById(R.id.lv_location_suggestion);
        assertEquals(5, suggestions.getCount());
        assertEquals("30.51234, 114.41234", ((LocationModel) suggestions.getItemAtPosition(0)).getAddress());

        choose.findViewById(R.id.lyt_search).performClick();
        Intent search = nextStarted(choose);
        // The search page is started with the city of the current fix.
        assertEquals("武汉市", search.getStringExtra("city"));
        // Acts as if search returned lat 30.6 and lng 114.3; after idling, the list restarts at
        // that place, shown as "30.60000, 114.30000".
        shadowOf(choose).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("lat", 30.6).putExtra("lng", 114.3));
        idle();
        assertEquals("30.60000, 114.30000", ((LocationModel) suggestions.getItemAtPosition(0)).getAddress());
        // Picks the second suggestion, not the searched place; its coordinates are the ones sent.
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        choose.findViewById(R.id.tv_location_ok).performClick();
        idle();

        assertTrue(choose.isFinishing());
        AVIMLocationMessage sent = (AVIMLocationMessage) AVIMClient.getInstance("1001")
                .getConversation("single_1001_1003").getLastMessage();
        // The 1e-9 tolerance demands the picked suggestion's exact point: 0.0009 north of the
        // searched 30.6, at the same longitude.
        assertEquals(30.6009, sent.getLatitude(), 1e-9);
        assertEquals(114.3, sent.getLongitude(), 1e-9);
        // The chat shows the sent place as "[位置]" followed by its coordinates to five decimals.
        assertTrue(findText(chat.getWindow().getDecorView(), "[位置] 30.60090, 114.30000") != null);
    }

    @Test
    public void locateButtonMovesFromTheGivenPlaceToTheNewFix() {
        System.setProperty("baidu.location.lat", "30.51234");
        System.setProperty("baidu.location.lng", "114.41234");
        // Given an address and coordinates, the list starts at that place rather than at the fix;
        // the locate button then moves it to the fix.
        IMChooseLocationActivity choose = open(IMChooseLocationActivity.class,
                new Intent().putExtra("address", "光谷广场").putExtra("lat", 30.6).putExtra("lng", 114.3));
        ListView suggestions = choose.findViewById(R.id.lv_location_suggestion);
        assertEquals("30.60000, 114.30000", ((LocationModel) suggestions.getItemAtPosition(0)).getAddress());
        choose.findViewById(R.id.iv_location_locate).performClick();
        idle();
        assertEquals("30.51234, 114.41234", ((LocationModel) suggestions.getItemAtPosition(0)).getAddress());
    }

    @Test
    public void failedLookupHidesTheSpinnerAndKeepsOkOff() {
        // Forces the lookup to fail; the spinner must then be hidden and OK stay disabled, so
        // nothing can be sent.
        System.setProperty("baidu.geocode.result", "error");
        IMChooseLocationActivity choose = open(IMChooseLocationActivity.class, new Intent());
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.pb_location_loading).getVisibility());
        assertFalse(choose.findViewById(R.id.tv_location_ok).isEnabled());
    }

    /**
     * Runs the activity through setup to the resumed state, records its controller for close, and
     * idles so posted work has run before the caller asserts.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }
}
