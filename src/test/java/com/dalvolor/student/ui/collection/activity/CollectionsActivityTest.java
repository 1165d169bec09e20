package com.dalvolor.student.ui.collection.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.student.JobTest;
import com.dalvolor.student.R;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.ui.question.activity.AddAnswerActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;

import org.junit.Test;

/** Me > collections lists the collected questions; a row opens one, its button answers it. */
public class CollectionsActivityTest extends JobTest {

    @Test
    public void collectedQuestionsOpenOrAnswer() {
        loginAs("student1");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_me).performClick();
        idle();
        main.findViewById(R.id.lyt_mycollection).performClick();
        CollectionsActivity collections = start(CollectionsActivity.class, nextStarted(main));
        final RecyclerView list = collections.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("三角形三边关系怎么判断？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("王小红", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());

        row.performClick();
        Intent detail = nextStarted(collections);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        row.findViewById(R.id.tv_answer).performClick();
        Intent answer = nextStarted(collections);
        assertEquals(AddAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("1", answer.getStringExtra("id"));
        assertEquals("三角形三边关系怎么判断？", answer.getStringExtra("title"));
    }
}
