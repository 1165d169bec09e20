/*
 * Checks that the ask screen refuses to publish until each required field is filled, and then
 * stores the question with its pictures. Each publish step clicks submit and compares the latest
 * toast, so the order title, content, tags, grade, subject is part of what is tested. Tags, grade
 * and subject are posted as EventBus events rather than typed, and the activity must receive them
 * for the later checks to pass. After publishing, the hub's own-questions page must list the new
 * question first.
 */
package com.dalvolor.student.ui.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.event.ChooseGradeSubjectEvent;
import com.dalvolor.student.event.ChooseTagsEvent;
import com.dalvolor.student.model.bean.ValueNameBean;
import com.dalvolor.student.widget.WordCountEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ask a question with grade, subject, tags and photos from the album and the camera. */
public class AddQuestionActivityTest extends JobTest {

    /**
     * Touches the row at a position for the given hold; in this test a hold of 0 acts as a tap and
     * 1000 as a long press that removes a photo.
     */
    private static void touch(RecyclerView list, int position, long hold) {
        touchRow(list, list.findViewHolderForAdapterPosition(position).itemView, hold);
    }

    /**
     * Clicks an item in the latest popup's list, the photo-source chooser: 0 opens the album and 1
     * the camera.
     */
    private static void photoSource(int item) {
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview);
        items.performItemClick(null, item, item);
    }

    /**
     * Clicks submit and checks the toast right away when one is given. A null toast skips the
     * check, since the successful publish replies later and is waited for by the caller.
     */
    private static void publish(Activity ask, String toast) throws InterruptedException {
        Thread.sleep(1001); // NoDoubleClickListener takes one tap a second (wall clock)
        ask.findViewById(R.id.right_btn).performClick();
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a small file into the cache directory and returns its path, so the album result names
     * files that exist.
     */
    private static String photo(Activity activity, String name) throws Exception {
        File f = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getPath();
    }

    @Test
    public void askChecksFieldsThenStoresTheQuestionWithPhotos() throws Exception {
        loginAs("student2");
        AddQuestionActivity ask = start(AddQuestionActivity.class, new Intent());
        // With nothing filled in, the title check fires first.
        publish(ask, "请填写问题");
        ((EditText) ask.findViewById(R.id.et_title)).setText("一元二次方程怎么配方？");
        publish(ask, "提问内容不能为空");
        ((WordCountEditText) ask.findViewById(R.id.et_text)).getText().append("x²+6x+5=0 配方后是什么？");
        publish(ask, "请填问题标签");
        // Posting the tags event fills the tags, so the next publish moves on to the grade check.
        EventBus.getDefault().post(new ChooseTagsEvent(new ArrayList<>(Arrays.asList("方程", "配方"))));
        publish(ask, "请选择年级");
        // Type 1 sets the grade: after it, publish asks for the subject instead.
        EventBus.getDefault().post(new ChooseGradeSubjectEvent(1, new ValueNameBean("2", "9", "九年级")));
        publish(ask, "请选择学科");
        // Type 2 sets the subject; the stored row later shows this bean's second value as xk, and
        // the grade bean's first and second values as xd and nj.
        EventBus.getDefault().post(new ChooseGradeSubjectEvent(2, new ValueNameBean("", "GS002", "数学")));

        // album: two photos, then a long press takes the first away again
        RecyclerView photos = ask.findViewById(R.id.rv_list);
        // A tap on cell 0 of the empty grid opens the photo-source popup.
        touch(photos, 0, 0);
        photoSource(0);
        Intent album = shadowOf(ask).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo(ask, "a.jpg"), photo(ask, "b.jpg")));
        shadowOf(ask).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        // Two album photos plus the cell that adds more give three.
        assertEquals(3, photos.getAdapter().getItemCount());
        // The long press on position 0 removes a.jpg, leaving b.jpg and the add cell.
        touch(photos, 0, 1000);
        assertEquals(2, photos.getAdapter().getItemCount());
        // camera: the photo is written through the content Uri in EXTRA_OUTPUT
        touch(photos, 1, 0);
        photoSource(1);
        Intent camera = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream photo = ask.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write(0xD8);
        }
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, photos.getAdapter().getItemCount());

        // No toast is checked here, because the success message only appears once the backend
        // replies and the activity finishes.
        publish(ask, null);
        waitFor(ask::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        JsonArray rows = BACKEND.store().rows("questions");
        JsonObject q = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("一元二次方程怎么配方？", q.get("title").getAsString());
        // 1002 is the user_id stored for the logged-in student2 account.
        assertEquals("1002", q.get("user_id").getAsString());
        assertEquals("GS002/2/9", q.get("xk").getAsString() + "/" + q.get("xd").getAsString() + "/" + q.get("nj").getAsString());
        assertEquals("[\"方程\",\"配方\"]", q.get("tags").toString());
        // Splitting on the img tag gives one piece more than there are tags, so 3 pieces means two
        // pictures in the content.
        assertEquals(3, q.get("content").getAsString().split("<img").length); // b.jpg and the camera shot

        // it heads the asker's own questions
        QuestionAnswersActivity hub = start(QuestionAnswersActivity.class, new Intent());
        // Fragment index 1 of the hub is the page of the asker's own questions.
        final RecyclerView mine = hub.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        // Waiting for the exact count makes sure loading has finished before row 0 is read; that
        // list is newest first, so row 0 must be the new question.
        waitFor(() -> mine.getAdapter().getItemCount() == 3);
        idle();
        View row = mine.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一元二次方程怎么配方？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_tags)).getText().toString().contains("配方"));
    }
}
