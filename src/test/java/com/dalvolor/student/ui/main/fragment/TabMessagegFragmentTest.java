/*
 * Checks the Message tab of MainActivity for student1. The test seeds one conversation and its
 * text message through the IM library's AVIMClient and AVIMMessageManager, and clears the stored
 * contacts so the tab must load them. It then waits for the row showing the sender's name and the
 * message. Finally it checks the five loaded contacts and the exact user-id order that
 * CustomUserProvider returns. texts flattens the list's views into one searchable string, and
 * close destroys the activity after each test.
 */
package com.dalvolor.student.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKitUser;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.im.CustomUserProvider;
import com.dalvolor.student.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Message tab lists my conversations, named from the address book that CustomUserProvider serves. */
public class TabMessagegFragmentTest extends JobTest {

    /**
     * Set by the test and destroyed in close. It is a field so teardown runs even when an
     * assertion fails.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    @Test
    public void messageTabListsConversationsNamedFromContacts() {
        loginAs("student1");
        // Without stored contacts, the conversation's name can only come from contacts the tab
        // loads itself.
        App.getInstance().setUserContact(null);
        // Members 2001 and 1001 make the seeded conversation one between this student and another
        // user.
        AVIMClient.getInstance("2001").getConversation("single_1001_2001").addMembers(Arrays.asList("2001", "1001"), null);
        AVIMMessageManager.seedMessage("single_1001_2001", "2001", AVIMTextMessage.TEXT_MESSAGE_TYPE, "明天带好作业本", null);

        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main.get().findViewById(R.id.main_tab_message).performClick();
        idle();
        // The conversation list is a child fragment tagged "message_fragment" inside the Message
        // tab fragment.
        final View list = main.get().getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MESSAGE)
                .getChildFragmentManager().findFragmentByTag("message_fragment").getView();
        // The row's name comes from contacts loaded asynchronously, so the test polls until name
        // and message sit side by side.
        waitFor(() -> texts(list).contains("张老师: 明天带好作业本"));

        assertEquals(5, App.getInstance().getUserContact().size());
        List<String> ids = new ArrayList<>();
        for (LCChatKitUser user : CustomUserProvider.getInstance().getAllUsers()) {
            ids.add(user.getUserId());
        }
        // Both the ids and their order, as returned by getAllUsers, must match.
        assertEquals(Arrays.asList("31", "301", "1002", "1003", "2001", "1001"), ids);
    }

    /** The rows' texts, "name: last message" per row. */
    private static String texts(View view) {
        // Each TextView contributes its text and ": ". A row with a name and a message therefore
        // reads "name: message: ", which contains "name: message".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ": ";
        }
        StringBuilder sb = new StringBuilder();
        // Children are visited depth-first in order. A view that is neither a TextView nor a
        // ViewGroup adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
