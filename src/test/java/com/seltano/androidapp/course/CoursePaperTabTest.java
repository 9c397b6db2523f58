/*
 * Checks the exam-paper tab of course c102. One answer record is first saved for paper pp1021
 * through the exam API, so the list shows a respondent. The test then hosts
 * CourseExamPaperFragment in a bare FragmentActivity, waits for its single row, and clicks it,
 * expecting TopicDetailsActivity to start and the fragment's click callback to run.
 */
package com.seltano.androidapp.course;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.questionbank.TopicDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course papers tab lists API 143 (question-bank host) and opens a paper.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePaperTabTest {

    @Test
    public void listsTheCoursePapersAndOpensOne() {
        TestSupport.server();
        TestSupport.login("13800000311");
        // initPaper returns the record id that savePaperRecord needs. Saving it even with an empty
        // answer list counts as the one respondent shown below.
        String record = TestSupport.postTk("exam-api/AnswerRecord/initPaper", "{\"examPaperId\":\"pp1021\"}").getAsJsonObject("data").get("id").getAsString();
        TestSupport.postTk("exam-api/AnswerRecord/savePaperRecord", "{\"answerPaperRecordId\":\"" + record + "\",\"answerList\":[]}");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] stopped = new boolean[1];
        CourseExamPaperFragment fragment = CourseExamPaperFragment.newInstance("c102");
        fragment.setClickEvent(() -> stopped[0] = true);
        // commitNow attaches the fragment synchronously, so paper_rv can be looked up on the next
        // line.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = a.findViewById(R.id.paper_rv);
        // Waits for the row to be bound as well as created, since the title view is read right
        // after.
        TestSupport.await(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.title_tv) != null);
        assertEquals("刑法分则章节测试", ((TextView) rv.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("共3题 · 1人已答", ((TextView) rv.getChildAt(0).findViewById(R.id.num_tv)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.tv_one).performClick();
        assertEquals(TopicDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The callback passed to setClickEvent ran when the paper was opened.
        assertEquals(true, stopped[0]);
    }
}
