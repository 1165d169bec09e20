/*
 * Drives the answer screen against the test backend from start to finish. A submit with no text
 * must come back as a failed-add toast. Then one photo comes from the album and one from the
 * camera, and one is taken away again by a long press. A second submit with text must close the
 * screen and leave a new answers row. The photo grid's counts of 2, 3 and then 2 follow each step,
 * and the stored row keeps the single picture that is left.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.widget.WordCountEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answer a question with text, an album photo and a camera photo, which a long press takes away again. */
public class AddAnswerActivityTest extends JobTest {

    /**
     * Returns the list inside the most recently shown popup window, the photo-source chooser
     * opened by tapping a grid cell; in this test item 0 leads to the album and item 1 to the
     * camera.
     */
    private static ListView photoSources() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview);
    }

    @Test
    public void answerWithTextAndPhotoIsStored() throws Exception {
        loginAs("teacher1");
        AddAnswerActivity add = start(AddAnswerActivity.class,
                new Intent().putExtra("id", "3").putExtra("title", "新闻的六要素是什么？"));
        assertEquals("新闻的六要素是什么？", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        // nothing is checked here: the backend turns an empty answer away
        add.findViewById(R.id.right_btn).performClick();
        // The submit result arrives asynchronously, so the test waits until a toast exists before
        // checking its prefix.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加回答失败"));

        RecyclerView photos = add.findViewById(R.id.rv_list);
        // With no photo yet, the grid's cell at position 0 is the one whose tap opens the
        // photo-source popup.
        View cell = photos.findViewHolderForAdapterPosition(0).itemView;
        tapRow(photos, cell);
        photoSources().performItemClick(null, 0, 0);
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        // The album result hands back file paths under the select_result extra, so an empty file
        // in the cache directory is enough to give the picked path something to point at.
        File pic = new File(add.getCacheDir(), "answer.jpg");
        new FileOutputStream(pic).close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(pic.getPath());
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        // One picked photo plus the cell that adds more makes two.
        assertEquals(2, photos.getAdapter().getItemCount());
        // camera: the photo is written through the content Uri in EXTRA_OUTPUT
        tapRow(photos, photos.findViewHolderForAdapterPosition(1).itemView);
        photoSources().performItemClick(null, 1, 1);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // The camera writes its own picture, so the test writes one byte through the Uri the
        // activity put in the intent, then reports success with no data intent.
        try (OutputStream photo = add.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write(0xD8);
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, photos.getAdapter().getItemCount());
        // A hold of 1000 on position 1 acts as a long press and drops one photo from the grid.
        touchRow(photos, photos.findViewHolderForAdapterPosition(1).itemView, 1000); // a long press takes it away
        assertEquals(2, photos.getAdapter().getItemCount());

        ((WordCountEditText) add.findViewById(R.id.et_text)).getText().append("时间、地点、人物、起因、经过、结果。");
        Thread.sleep(1001); // NoDoubleClickListener takes one tap a second (wall clock)
        add.findViewById(R.id.right_btn).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加回答成功", ShadowToast.getTextOfLatestToast());
        // The newest answers row is the last one in the store, so the submit just made is read
        // from the end.
        JsonArray rows = BACKEND.store().rows("answers");
        JsonObject a = rows.get(rows.size() - 1).getAsJsonObject();
        // The question id comes from the id extra and the user id from the logged-in teacher1
        // account; joining them lets one assertion check the pair.
        assertEquals("3/2001", a.get("question_id").getAsString() + "/" + a.get("user_id").getAsString());
        assertEquals("时间、地点、人物、起因、经过、结果。", a.get("content").getAsString());
        // Only one photo survives the long-press removal, so exactly one picture is stored.
        assertEquals(1, a.getAsJsonArray("pic").size());
    }
}
