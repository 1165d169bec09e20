/*
 * Covers the address book. A failed first load shows a tappable error, a retry fills a grouped
 * list, a touch on the index bar scrolls it, and search narrows it to one contact. A second test
 * reaches the book from the message tab and checks that each of the first three rows starts a chat
 * with its own conversation id. It then sends a text in that chat and finds it in the chat and in
 * the tab's list. Every activity is built through open so that close can tear it down.
 */
package com.dalvolor.student.ui.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Address book (groups, index bar, search, retry) and its rows open chats. */
public class ContactsActivityTest extends JobTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Runs each built screen through pause, stop and destroy, so none stays resumed after its
        // test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * The short 400dp screen cannot lay out every row, so the text that shown collects depends on
     * where the list is scrolled.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void addressBookRetriesGroupsIndexesAndSearches() {
        UserBean me = loginAs("student1");
        App.getInstance().setUserContact(null);
        // Rewriting the user's JSON swaps only the access token for "expired"; with stored
        // contacts cleared and no active network, the first load cannot succeed.
        String json = new Gson().toJson(me).replace(me.getAccess_token(), "expired");
        App.getInstance().setUserInfo(new Gson().fromJson(json, UserBean.class));
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ContactsActivity contacts = open(ContactsActivity.class, new Intent());
        final View netError = contacts.findViewById(R.id.tv_net_error);
        waitFor(() -> netError.getVisibility() == View.VISIBLE);

        // The real user is put back before the retry, so the tap on the error view can load the
        // list.
        App.getInstance().setUserInfo(me);
        netError.performClick();
        final RecyclerView rv = contacts.findViewById(R.id.rv_contacts);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 5);
        idle();
        assertTrue(shown(rv).startsWith("校|实验中学|S31A8|班|初二(1)班|C3018|W|王小红|学生|"));

        View sideBar = contacts.findViewById(R.id.side_bar);
        // A point near the bottom of the index bar; the touch there is expected to bring the
        // list's end, the W and Z groups, into view.
        float zY = sideBar.getHeight() * 25.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, zY, 0));
        idle();
        assertTrue(shown(rv).endsWith("W|王小红|学生|Z|赵新|学生|张老师|老师|"));

        ((EditText) contacts.findViewById(R.id.et_search)).setText("小红");
        // Advances the main looper's clock by a second, so work that the text change posted with a
        // delay also runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
        assertEquals("W|王小红|学生|", shown(rv));
    }

    @Test
    public void rowsOpenTheirChatsAndASentTextShowsInChatAndList() {
        loginAs("student1");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_message).performClick();
        idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MESSAGE).getView();
        tab.findViewById(R.id.backbtn).performClick();
        ContactsActivity contacts = open(ContactsActivity.class, nextStarted(main));
        final RecyclerView rv = contacts.findViewById(R.id.rv_contacts);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        idle();

        String[] expected = {"school_31", "class_301", "single_1001_1002"};
        Intent chat = null;
        // Each click starts one chat intent; the loop leaves chat holding the third, which is the
        // chat opened below.
        for (int i = 0; i < 3; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            chat = nextStarted(contacts);
            assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(expected[i], chat.getStringExtra(LCIMConversationActivity.EXTRA_CONVERSATION_ID));
        }
        LCIMConversationActivity conversation = open(LCIMConversationActivity.class, chat);
        // With a null text, find returns the first text box in the chat window, the message input.
        EditText input = (EditText) find(conversation.getWindow().getDecorView(), null);
        input.setText("下午三点去操场");
        find(conversation.getWindow().getDecorView(), "发送").performClick();
        idle();
        assertTrue(shown(conversation.getWindow().getDecorView()).contains("下午三点去操场"));
        // The message tab, still alive under its MainActivity, lists the contact's name followed
        // by the sent text.
        assertTrue(shown(tab).contains("王小红|下午三点去操场|"));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity to resumed and visible; the controller is kept so close can
        // end it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** The texts of the visible text views under this view, each followed by "|". */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        // A text view adds its text and a bar, or nothing when empty; a row showing "王小红" and "学生"
        // gives "王小红|学生|".
        if (view instanceof TextView) return ((TextView) view).length() == 0 ? "" : ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        // Children are visited in order, depth first; a view that is neither a text view nor a
        // group adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The first text view under this view that shows this text (null: the first text box). */
    private static View find(View view, String text) {
        // An EditText is also a TextView, so when a text is given, a text box holding that text
        // can match too.
        if (text == null ? view instanceof EditText
                : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
