package cn.leancloud.chatkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.dalvolor.DoDoImageModel;
import cn.leancloud.chatkit.dalvolor.DoDoMessageType;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.dalvolor.student.JobTest;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.common.activity.EvaluateDetailActivity;
import com.dalvolor.student.ui.homework.activity.HomeWorkDetailActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The chat: homework / evaluation cards, location messages, images. */
public class LCIMConversationActivityTest extends JobTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void cardsOpenHomeworkAndEvaluationThroughMain() {
        loginAs("student1");
        MainActivity main = open(MainActivity.class, new Intent());
        String id = "single_1001_2001";
        AVIMClient.getInstance("2001").getConversation(id).addMembers(Arrays.asList("2001", "1001"), null);
        seed(id, DoDoMessageType.AVIM_HOMEWORK_MESSAGE_TYPE, "h1", "三角形练习", "subject_name", "数学");
        seed(id, DoDoMessageType.AVIM_IMPRESSION_MESSAGE_TYPE, "e1", "积极发言", "icon", BACKEND.baseUrl() + "files/avatar.png");
        seed(id, DoDoMessageType.AVIM_HOMEWORK_MESSAGE_TYPE, "", "缺编号的作业", "subject_name", "语文");
        RecyclerView rv = chat(id);
        int n = rv.getAdapter().getItemCount();

        assertTrue(shown(row(rv, n - 3)).contains("三角形练习"));
        tap(row(rv, n - 3));
        Intent homework = nextStarted(main);
        assertEquals(HomeWorkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("h1", homework.getStringExtra("id"));
        assertTrue(shown(row(rv, n - 2)).contains("积极发言"));
        tap(row(rv, n - 2));
        Intent evaluation = nextStarted(main);
        assertEquals(EvaluateDetailActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("e1", evaluation.getStringExtra("id"));
        tap(row(rv, n - 1));
        assertEquals("作业信息参数错误，无法打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationCardWithIconButNoTitleIsShown() {
        loginAs("student1");
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("id", "e2");
        attrs.put("icon", BACKEND.baseUrl() + "files/avatar.png");
        AVIMMessageManager.seedMessage("single_1001_2002", "2002", DoDoMessageType.AVIM_IMPRESSION_MESSAGE_TYPE, "按时交作业", attrs);
        RecyclerView rv = chat("single_1001_2002");
        assertTrue(shown(row(rv, rv.getAdapter().getItemCount() - 1)).contains("按时交作业"));
    }

    @Test
    public void locationMessageOpensTheMapAndNavigates() {
        loginAs("student1");
        AVIMLocationMessage location = new AVIMLocationMessage();
        location.setLocation(30.50555, 114.40001);
        location.setText("光谷广场");
        AVIMClient.getInstance("2001").getConversation("school_31").sendMessage(location, null);
        RecyclerView rv = chat("school_31");
        Activity chat = (Activity) rv.getContext();
        View row = row(rv, rv.getAdapter().getItemCount() - 1);
        assertTrue(shown(row).contains("[位置] 光谷广场"));
        tap(row);

        Intent show = nextStarted(chat);
        assertEquals(IMShowLocationActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(30.50555, show.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(114.40001, show.getDoubleExtra("lng", 0), 1e-9);
        IMShowLocationActivity map = open(IMShowLocationActivity.class, show);
        assertTrue(shown(map.getWindow().getDecorView()).contains("光谷广场"));
        map.findViewById(cn.leancloud.chatkit.R.id.img_view).performClick();
        Intent navigate = nextStarted(map);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertTrue(navigate.getDataString(), navigate.getDataString().matches("geo:30\\.499608\\d*,114\\.393476\\d*\\?q=.*"));
    }

    @Test
    public void imageMessageOpensTheViewer() {
        loginAs("student1");
        AVIMConversation teacher = AVIMClient.getInstance("2001").getConversation("class_301");
        teacher.sendMessage(new AVIMImageMessage(BACKEND.baseUrl() + "files/avatar.png"), null);
        teacher.sendMessage(new AVIMImageMessage(BACKEND.baseUrl() + "files/cover.png"), null);
        RecyclerView rv = chat("class_301");
        tap(row(rv, rv.getAdapter().getItemCount() - 1));

        Intent viewer = nextStarted((Activity) rv.getContext());
        assertEquals(IMImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<DoDoImageModel> images = (List<DoDoImageModel>) viewer.getSerializableExtra("show_imgs");
        int current = viewer.getIntExtra("curr_img", -1);
        assertEquals(images.size() - 1, current);
        assertEquals(BACKEND.baseUrl() + "files/cover.png", images.get(current).getPhoto_Url());
        IMImageViewActivity view = open(IMImageViewActivity.class, viewer);
        assertEquals(images.size(), ((android.support.v4.view.ViewPager) view.findViewById(cn.leancloud.chatkit.R.id.view_pager))
                .getAdapter().getCount());
    }

    private static void seed(String conversation, int type, String id, String title, String key, String value) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("id", id);
        attrs.put("title", title);
        attrs.put(key, value);
        AVIMMessageManager.seedMessage(conversation, "2001", type, title + "，请查看", attrs);
    }

    /** The chat of this conversation, with the IM client open as MainActivity opens it. */
    private RecyclerView chat(String conversationId) {
        LCChatKit.getInstance().open(App.getInstance().getUserInfo().getUser_id(), null);
        Intent intent = new Intent().putExtra(LCIMConversationActivity.EXTRA_CONVERSATION_ID, conversationId);
        LCIMConversationActivity chat = open(LCIMConversationActivity.class, intent);
        return (RecyclerView) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the message bubble: the first view in the row that takes clicks. */
    private static boolean tap(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The texts of the visible text views under this view, each followed by "|". */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
