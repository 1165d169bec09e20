/*
 * Checks the account-security screen against the test backend. It covers the masked phone and
 * email, the bound-account names and the status icons, first for an account with everything bound
 * and then for one with nothing bound, and the bind and unbind round trip for WeChat and QQ. Each
 * bind or unbind opens a confirmation dialog, which clickInDialog answers by its title and button
 * text. The result is checked both by toast and by counting bindings rows for the user and type: 2
 * for WeChat and 1 for QQ. The QQ test steers the login through system properties, which are set
 * inside try and cleared in finally.
 */
package com.dalvolor.student.ui.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account security shows the bound contacts and accounts; WeChat and QQ bind and unbind. */
public class AccountSecurityActivityTest extends JobTest {

    @Test
    public void showsBoundContactsAndAccounts() {
        loginAs("student1");
        AccountSecurityActivity a = start(AccountSecurityActivity.class, new Intent());
        // Both labels fill from the same load, so waiting for both means the later reads see
        // loaded data.
        waitFor(() -> "138****1001".equals(text(a, R.id.tv_tel_num)) && "小明的QQ".equals(text(a, R.id.tv_qq_desc)));
        // The email is shown masked, while the row click below must pass on the full address.
        assertEquals("xia***@school.example", text(a, R.id.tv_bind_state));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_emial_good).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_warmming).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_qq_bind).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_bind_wechat).getVisibility());
        assertEquals("小明的微信", text(a, R.id.tv_wechat_desc));
        // the rows hand the full, unmasked values on
        a.findViewById(R.id.lyt_email).performClick();
        idle();
        assertEquals("xiaoming@school.example", nextStarted(a).getStringExtra("email"));
        a.findViewById(R.id.lyt_mobile).performClick();
        idle();
        assertEquals("13800001001", nextStarted(a).getStringExtra("mobil_num"));

        // A fresh screen for an account with no bindings must show the warning icons instead.
        loginAs("student2"); // nothing bound
        AccountSecurityActivity b = start(AccountSecurityActivity.class, new Intent());
        assertEquals(View.VISIBLE, b.findViewById(R.id.iv_warmming).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.iv_emial_warmming).getVisibility());
    }

    @Test
    public void bindsAndUnbindsWechat() {
        loginAs("student2");
        AccountSecurityActivity a = start(AccountSecurityActivity.class, new Intent());
        a.findViewById(R.id.lyt_bind_wechat).performClick();
        clickInDialog("是否打开微信登录页面？", "确认");
        // Confirming still ends in the not-installed toast; the bind only goes on once
        // wechatAnswers supplies a code.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast()); // no WeChat app here
        wechatAnswers("wx-code-new");
        waitFor(() -> "微信账号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新同学", text(a, R.id.tv_wechat_desc));
        // Exactly one type-2 row for user 1002, so the bind was stored once.
        assertEquals(1, bindings("1002", "2"));

        a.findViewById(R.id.lyt_bind_wechat).performClick();
        clickInDialog("是否解除微信？", "确认");
        waitFor(() -> "微信账号解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.is_bind_wechat).getVisibility());
        // Unbinding removes the row and hides the bound icon.
        assertEquals(0, bindings("1002", "2"));
    }

    @Test
    public void bindsAndUnbindsQq() {
        loginAs("student2");
        AccountSecurityActivity a = start(AccountSecurityActivity.class, new Intent());
        try {
            // With qq.login set to error, confirming must end in the failure toast and add no row.
            System.setProperty("qq.login", "error");
            a.findViewById(R.id.lyt_bind_qq).performClick();
            clickInDialog("是否打开QQ登录页面？", "确认");
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertEquals(0, bindings("1002", "1"));

            System.clearProperty("qq.login");
            // With the error cleared, openid and nickname supply the QQ identity, and the nickname
            // is what the description label then shows.
            System.setProperty("qq.openid", "qq-open-1002");
            System.setProperty("qq.nickname", "小红的QQ");
            a.findViewById(R.id.lyt_bind_qq).performClick();
            clickInDialog("是否打开QQ登录页面？", "确认");
            waitFor(() -> "QQ账号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("小红的QQ", text(a, R.id.tv_qq_desc));
            assertEquals(1, bindings("1002", "1"));

            a.findViewById(R.id.lyt_bind_qq).performClick();
            clickInDialog("是否解除QQ？", "确认");
            waitFor(() -> "QQ账号解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, bindings("1002", "1"));
        } finally {
            System.clearProperty("qq.login");
            System.clearProperty("qq.openid");
            System.clearProperty("qq.nickname");
        }
    }

    /**
     * Counts the bindings rows that match both the user and the type; the tests expect only 0 or
     * 1.
     */
    private static int bindings(String userId, String type) {
        int n = 0;
        for (JsonElement b : BACKEND.store().rows("bindings")) {
            if (b.getAsJsonObject().get("user_id").getAsString().equals(userId)
                    && b.getAsJsonObject().get("type").getAsString().equals(type)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Finds the latest dialog, checks that its title text appears exactly once, then clicks the
     * first view showing the button label. Idling before lets the dialog open, and idling after
     * lets the click be handled.
     */
    private static void clickInDialog(String title, String label) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // A single match shows that the latest dialog is the one expected.
        assertEquals(1, found.size());
        found.clear();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * Reads a view's text as a String; the id must name a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
