/*
 * Posts the chat card's click event while MainActivity is running, then opens the screen that
 * MainActivity started from it. It checks the evaluation's name, awarder, text, winner count and
 * its list of students.
 */
package com.dalvolor.student.ui.common.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.main.activity.MainActivity;

import cn.leancloud.chatkit.event.LCIMHomeWorkImpressionClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The course evaluation detail, as MainActivity starts it for a tapped evaluation card in chat. */
public class EvaluateDetailActivityTest extends JobTest {

    @Test
    public void showsTheEvaluationAndItsStudents() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        EventBus.getDefault().post(new LCIMHomeWorkImpressionClickEvent(9, null, "e1"));
        EvaluateDetailActivity screen = start(EvaluateDetailActivity.class, nextStarted(main));
        final TextView name = screen.findViewById(R.id.tv_evaluate_name);
        // The name is filled only after the load finishes, so the other fields are read once it
        // shows.
        waitFor(() -> "积极发言".equals(name.getText().toString()));
        assertEquals("颁奖人：张老师", text(screen, R.id.tv_publish_name));
        assertEquals("数学课上积极回答问题。", text(screen, R.id.tv_eval_content));
        assertEquals("共2人获得此奖", text(screen, R.id.winning_number));
        RecyclerView students = screen.findViewById(R.id.rv_list);
        assertEquals(2, students.getAdapter().getItemCount());
        // Position 1 is the second student; findViewByPosition gives null for a row not laid out,
        // so both rows must be on screen.
        assertEquals("王小红", ((TextView) students.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.item_name)).getText().toString());
    }

    private static String text(EvaluateDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
