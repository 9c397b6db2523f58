/*
 * Drives the question bank screens under Robolectric. Each test logs in, opens GatherActivity
 * lists and the answer, result, statistics and error-report screens, taps through them, and checks
 * both the screen text and what the server returns through TestSupport.postTk calls to exam-api.
 * Before every test, project 1 is chosen in MMKV and AppUtils' last tap time is reset. started()
 * follows the app's startActivity calls by polling the intents Robolectric recorded, then builds
 * the named activity from the intent. page() and choose() bring an answer page into view before
 * touching its option list.
 */
package com.seltano.androidapp.questionbank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.questionbank.adapter.AnswerAdapter;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.view.DataBaseHolder;
import com.zjjy.comment.utils.GlobalDataManager;
import com.zjjy.comment.utils.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question bank against the API stand-in. Seed (project 1): chapter paper p101 = q1 single (B), q2
 * multiple (A,C), q3 judge (A); p111 past paper with subjective q4; p151 weekly paper q1, q3 answerable once;
 * p181 contest not yet open; daily papers p131, p132.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {

    /**
     * Each test starts from project 1 with the tap guard reset, whatever the test before it
     * changed.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        MMKVUtils.getInstance().put("classify_id", "1");
        MMKVUtils.getInstance().put("classify_name", "法律职业资格");
        allowTap();
    }

    /**
     * Releases Glide's singleton, so no image state carries over into the next test.
     */
    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** A chapter paper answered two right and one wrong scores 2/3 (67%, 66.7% on the dashboard) and puts the wrong one in the book. */
    @Test
    public void chapterPaperAnsweredAndScored() {
        // Each test uses its own login, so wrong books, records and statistics start empty.
        TestSupport.login("13800000401");
        // List type 4 is chapter practice.
        GatherActivity g = start(GatherActivity.class, gather(4));
        assertEquals("章节练习", text(g, R.id.tt_title_tv));
        RecyclerView chapters = g.findViewById(R.id.rv);
        TestSupport.await(() -> rows(chapters) == 2);
        layout(chapters);
        // The first chapter's papers sit in its own nested rv_two. Both lists need layout before
        // their holders exist.
        RecyclerView papers = chapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_two);
        layout(papers);
        papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_one).performClick();
        QuestionAnswerActivity a = started(QuestionAnswerActivity.class);
        // The first of the paper's three questions is shown.
        assertEquals("1/3", text(a, R.id.num_tv));

        // The picks are q1 option 1 (B), which is right; q2 option 0 (A) alone, which is wrong
        // because the answer is A,C; and q3 option 0 (A), which is right. That makes two right and
        // one wrong.
        choose(a, 0, 1);
        choose(a, 1, 0);
        choose(a, 2, 0);
        // tv_four_bottom hands in the paper, which opens the score sheet.
        a.findViewById(R.id.tv_four_bottom).performClick();
        ResultsPageActivity r = started(ResultsPageActivity.class);
        assertEquals("3", text(r, R.id.sum_tv));
        assertEquals("2", text(r, R.id.right_num_tv));
        assertEquals("1", text(r, R.id.wrong_num_tv));
        assertEquals("错题解析", r.tvOne.getText().toString());
        // The server's wrong book now holds only q2.
        assertEquals(java.util.Collections.singletonList("q2"), wrongIds());

        GatherActivity again = start(GatherActivity.class, gather(4));
        RecyclerView list = again.findViewById(R.id.rv);
        TestSupport.await(() -> rows(list) == 2);
        layout(list);
        RecyclerView done = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_two);
        layout(done);
        // 2 right out of 3 is shown rounded to a whole percent on the chapter list.
        assertEquals("正确率：67%", ((TextView) done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_good)).getText().toString());
        QuestionBankFragment f = new QuestionBankFragment();
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The dashboard shows the same 2/3 with one decimal.
        TestSupport.await(() -> "66.7%".equals(((TextView) f.getView().findViewById(R.id.tv_1_2)).getText().toString()));
    }

    /** The subjective question of a paper is scored by the user from the score sheet and counts in the score. */
    @Test
    public void subjectiveQuestionSelfScored() {
        TestSupport.login("13800000410");
        // Type 0 with id p171 opens that paper directly, with no list in between.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerActivity.class).putExtra("type", 0).putExtra("id", "p171");
        QuestionAnswerActivity a = start(QuestionAnswerActivity.class, open);
        TestSupport.await(() -> a.findViewById(R.id.load_view).getVisibility() == View.GONE);
        // On q2 (page 1), options 0 and 2 are both tapped, so the multiple-choice answer is A and
        // C.
        choose(a, 0, 1);
        choose(a, 1, 0);
        choose(a, 1, 2);
        choose(a, 2, 0);
        ((TextView) page(a, 3).findViewById(R.id.answer_et)).setText("无权代理、权利外观、相对人善意");
        a.tvFourBottom.performClick();
        ResultsPageActivity r = started(ResultsPageActivity.class);
        assertEquals("自主评分", r.tvTwo.getText().toString());
        // 自主评分 starts the answer screen for a result. Robolectric does not deliver that result by
        // itself, so the sheet's result code and intent are handed back to a by hand.
        r.tvTwo.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        // Once the result arrives, the answer screen turns into scoring mode and the bottom button
        // reads 提交评分.
        TestSupport.await(() -> "提交评分".equals(a.tvFourBottom.getText().toString()) && a.findViewById(R.id.load_view).getVisibility() == View.GONE);
        // Scoring opens on the last question, the subjective one.
        assertEquals("4/4", text(a, R.id.num_tv));
        ((TextView) page(a, 3).findViewById(R.id.score_et)).setText("4");
        a.tvFourBottom.performClick();
        ResultsPageActivity again = started(ResultsPageActivity.class);
        assertEquals("全部解析", again.tvTwo.getText().toString());
        // The score stored after the second hand-in counts the 4 points the user gave.
        assertEquals("9", ((TopicSaveSuccessBean.DataDTO) DataBaseHolder.getInstance().getData("paperSuccess")).getAnswerScore());
    }

    /** Past papers in practice mode: a wrong pick shows the answer and goes to the book. */
    @Test
    public void pastPaperPractisedFromDetails() {
        TestSupport.login("13800000403");
        // List type 6 is past papers. Its first row opens the paper's details screen.
        GatherActivity g = start(GatherActivity.class, gather(6));
        RecyclerView rows = g.findViewById(R.id.rv);
        TestSupport.await(() -> rows(rows) == 2);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_one).performClick();
        TopicDetailsActivity d = started(TopicDetailsActivity.class);
        // The details screen lists all four questions of the paper.
        TestSupport.await(() -> "4题".equals(text(d, R.id.one_tv)));
        assertEquals(4, ((RecyclerView) d.findViewById(R.id.rv)).getAdapter().getItemCount());
        d.tvTwo.performClick();
        QuestionAnswerActivity a = started(QuestionAnswerActivity.class);
        // Option 0 (A) on q1, whose answer is B, is wrong. In practice mode the analysis opens at
        // once.
        choose(a, 0, 0);
        View page = ((AnswerAdapter) ((ViewPager2) a.findViewById(R.id.vp2)).getAdapter()).getAnswerFragment(0).getView();
        TestSupport.await(() -> page.findViewById(R.id.analysis_ll).getVisibility() == View.VISIBLE);
        assertEquals("正确答案：B    您的答案：A", ((TextView) page.findViewById(R.id.right_tv)).getText().toString());
        // The wrong pick is also recorded in the server's wrong book.
        assertEquals("q1", wrongIds().get(0));
    }

    /** The 156 gate: a paper not yet open shows the reason; a finished once-only paper opens its score sheet. */
    @Test
    public void gateRefusesOrShowsScoreSheetWithAllRightMessage() {
        TestSupport.login("13800000404");
        // List type 12 is contests. Its only row is p181, which has not opened yet.
        GatherActivity contest = start(GatherActivity.class, gather(12));
        RecyclerView rows = contest.findViewById(R.id.rv);
        TestSupport.await(() -> rows(rows) == 1);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_one).performClick();
        // The gate refuses with a toast, and no activity is started.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("考试将于2099-01-01 09:00:00开始，请届时再来", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Hands in the once-only weekly paper p151 with both answers right.
        submit("p151", "q1", "B", "q3", "A");
        // The contest tap set the last tap time less than 1 s ago, so it is reset again before the
        // next list tap.
        allowTap();
        // A second initPaper for p151 is refused, so the list must open the score sheet instead.
        assertEquals("该试卷只能作答一次", TestSupport.postTk("exam-api/AnswerRecord/initPaper", "{\"examPaperId\":\"p151\"}").get("msg").getAsString());
        // List type 9 holds the weekly paper.
        GatherActivity weekly = start(GatherActivity.class, gather(9));
        RecyclerView week = weekly.findViewById(R.id.rv);
        TestSupport.await(() -> rows(week) == 1);
        layout(week);
        TextView once = week.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_one);
        // The finished once-only paper offers 查看成绩 instead of a fresh start.
        assertEquals("查看成绩", once.getText().toString());
        once.performClick();
        ResultsPageActivity r = started(ResultsPageActivity.class);
        assertEquals("0", text(r, R.id.wrong_num_tv));
        // With no wrong answers, 错题解析 only shows a toast.
        r.tvOne.performClick();
        assertEquals("恭喜您，所有题目均已答对！", ShadowToast.getTextOfLatestToast());
    }

    /** Leaving a paper saves it; opening it again resumes the same record at the question after the answered one. */
    @Test
    public void savedPaperResumes() {
        TestSupport.login("13800000405");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerActivity.class).putExtra("type", 0).putExtra("id", "p102");
        QuestionAnswerActivity a = start(QuestionAnswerActivity.class, open);
        TestSupport.await(() -> a.findViewById(R.id.load_view).getVisibility() == View.GONE);
        // Picking C on q1 moves on to question 2, which is the position that the save must
        // remember.
        choose(a, 0, 2);
        assertEquals("2/3", text(a, R.id.num_tv));
        // Leaving with the back button saves the paper, and the activity then finishes.
        a.findViewById(R.id.tt_back_iv).performClick();
        TestSupport.await(a::isFinishing);

        QuestionAnswerActivity again = start(QuestionAnswerActivity.class, open);
        TestSupport.await(() -> again.findViewById(R.id.load_view).getVisibility() == View.GONE);
        // The same record resumes on the question after the one already answered.
        assertEquals("2/3", text(again, R.id.num_tv));
        AnswerFragment first = ((AnswerAdapter) ((ViewPager2) again.findViewById(R.id.vp2)).getAdapter()).getAnswerFragment(0);
        assertEquals("C", first.getQuestion().getUserAnswer());
        // The saved answer C comes back both as the user answer and as a select tag of "1" on
        // option 2.
        assertEquals("1", first.getQuestion().getOptions().get(2).getSelectTag());
    }

    /** The wrong book by subject and paper (remove one), a collection, and the answer record. */
    @Test
    public void wrongBookCollectionAndRecords() {
        TestSupport.login("13800000406");
        // Answering A to all three makes q1 wrong (B) and q2 wrong (A,C), while q3 is right, so
        // two questions go to the wrong book.
        submit("p101", "q1", "A", "q2", "A", "q3", "A");
        // Collects q3, so that the collection list has one row.
        TestSupport.postTk("exam-api/QuestionCollect/add", "{\"questionId\":\"q3\",\"examPaperId\":\"p101\"}");
        // List type 1 is the wrong book: one paper group and two subject tags.
        GatherActivity g = start(GatherActivity.class, gather(1));
        RecyclerView groups = g.findViewById(R.id.rv);
        TestSupport.await(() -> rows(groups) == 1 && rows(g.findViewById(R.id.tag_rv)) == 2);
        layout(groups);
        assertEquals("2题", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num)).getText().toString());
        // Opening the group shows its two wrong questions one at a time.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.await(() -> "1/2".equals(text(g, R.id.num_tv)));
        // Removing the current question leaves one question, both on screen and on the server.
        g.findViewById(R.id.remove_tv).performClick();
        TestSupport.await(() -> "1/1".equals(text(g, R.id.num_tv)));
        assertEquals(1, wrongIds().size());
        // Back from a group's questions returns to the group list within the same activity.
        g.findViewById(R.id.tt_back_iv).performClick();
        TestSupport.await(() -> groups.getVisibility() == View.VISIBLE);

        // Type 2 is the collection and type 3 the answer record. The single hand-in above gives
        // one record, which shows as handed in.
        GatherActivity c = start(GatherActivity.class, gather(2));
        RecyclerView collected = c.findViewById(R.id.rv);
        TestSupport.await(() -> rows(collected) == 1);
        GatherActivity rec = start(GatherActivity.class, gather(3));
        RecyclerView records = rec.findViewById(R.id.rv);
        TestSupport.await(() -> rows(records) == 1);
        layout(records);
        assertEquals("已交卷", ((TextView) records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_tv)).getText().toString());
    }

    /** Zeros when logged out; then the user's counts, and the week's bars. */
    @Test
    public void dashboardAndWeekStatistics() {
        // Before anyone logs in, the dashboard shows zeros.
        QuestionBankFragment f = new QuestionBankFragment();
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("0", ((TextView) f.getView().findViewById(R.id.tv_1_1)).getText().toString());
        assertEquals("今日完成 0/0", ((TextView) f.getView().findViewById(R.id.tv_rl_2)).getText().toString());

        TestSupport.login("13800000407");
        // The daily paper p131 gets q1 right (B) and q3 wrong (B where the answer is A): 2
        // answered, 50% right, and 1 of the 2 daily papers done.
        submit("p131", "q1", "B", "q3", "B");
        // Pausing and resuming the host makes the fragment load the logged-in user's figures.
        host.pause().resume();
        TestSupport.await(() -> "2".equals(((TextView) f.getView().findViewById(R.id.tv_1_1)).getText().toString()));
        assertEquals("50%", ((TextView) f.getView().findViewById(R.id.tv_1_2)).getText().toString());
        assertEquals("今日完成1/2", ((TextView) f.getView().findViewById(R.id.tv_rl_2)).getText().toString());
        // rl_three starts a screen of type 6, the same type as the past-paper list.
        f.getView().findViewById(R.id.rl_three).performClick();
        assertEquals(6, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", 0));
        TestSupport.idle();

        f.getView().findViewById(R.id.go_count_rl).performClick();
        CountQBWeekActivity c = started(CountQBWeekActivity.class);
        RecyclerView count = c.findViewById(R.id.one_rv), ratio = c.findViewById(R.id.two_rv);
        // The week statistics have seven entries in each chart.
        TestSupport.await(() -> rows(count) == 7 && rows(ratio) == 7);
        layout(count);
        layout(ratio);
        // The last of the seven bars holds the two answers just made and their 50% rate.
        assertEquals("2", ((TextView) count.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.top_tv)).getText().toString());
        assertEquals("50%", ((TextView) ratio.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.top_tv)).getText().toString());
    }

    /** Daily practice lists the project's daily papers and starts one after the gate. */
    @Test
    public void dailyPracticeStartsAPaper() {
        // A fresh login gives this test a wrong book and records of its own.
        TestSupport.login("13800000408");
        // A subject kept from another project is not in this project's list: 全部 is shown.
        GlobalDataManager.getInstance().setQbHomeSubjectId("21");
        StudyDayActivity a = start(StudyDayActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyDayActivity.class));
        RecyclerView rows = a.findViewById(R.id.rv);
        TestSupport.await(() -> rows(rows) == 2);
        layout(rows);
        // The second daily paper's start button passes the gate, and it opens the answer screen
        // titled with its subject.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_one).performClick();
        QuestionAnswerActivity q = started(QuestionAnswerActivity.class);
        assertEquals("每日一练 刑法", text(q, R.id.tt_title_tv));
    }

    /** The error types load, an empty description is refused, a described error is stored. */
    @Test
    public void reportAnErrorInAQuestion() {
        TestSupport.login("13800000409");
        // Reports an error in q1 of paper p101.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TopicFeedbackActivity.class).putExtra("questionId", "q1").putExtra("examPaperId", "p101");
        TopicFeedbackActivity a = start(TopicFeedbackActivity.class, i);
        // The error types load as four tags.
        TestSupport.await(() -> ((android.view.ViewGroup) a.findViewById(R.id.one_ft)).getChildCount() == 4);
        // An empty description is refused with a toast.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入描述内容", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et)).setText("选项B的表述有歧义");
        // Lets the text change be handled before the second submit.
        TestSupport.idle();
        a.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // No type tag was tapped, yet the stored report has type 1.
        JsonObject amend = TestSupport.server().find("questionAmends", "content", "选项B的表述有歧义");
        assertEquals("1", amend.get("type").getAsString());
    }

    // ---- helpers ----

    /** Answers a paper through the stand-in: a new record, then the answers submitted. */
    private static void submit(String paperId, String... answers) {
        // initPaper starts a new answer record and returns its id. The answers then arrive as
        // pairs of question id and answer, so an odd count throws. ("q1","B","q3","A") becomes
        // [{"questionId":"q1","userAnswer":"B"},{"questionId":"q3","userAnswer":"A"}]. The JSON is
        // built by hand, so the values must not contain quotes.
        String id = TestSupport.postTk("exam-api/AnswerRecord/initPaper", "{\"examPaperId\":\"" + paperId + "\"}").getAsJsonObject("data").get("id").getAsString();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < answers.length; i += 2) {
            list.append(i == 0 ? "" : ",").append("{\"questionId\":\"").append(answers[i]).append("\",\"userAnswer\":\"").append(answers[i + 1]).append("\"}");
        }
        TestSupport.postTk("exam-api/AnswerRecord/savePaperRecord", "{\"answerPaperRecordId\":\"" + id + "\",\"answerList\":[" + list + "]}");
    }

    /**
     * Reads only the first page of up to 10 wrong-book rows, in server order.
     */
    private static java.util.List<String> wrongIds() {
        java.util.List<String> ids = new java.util.ArrayList<>();
        TestSupport.postTk("exam-api/AnswerQuestionWrongRecord/list", "{\"pageIndex\":1,\"pageSize\":10}").getAsJsonObject("data")
                .getAsJsonArray("rows").forEach(e -> ids.add(e.getAsJsonObject().get("questionId").getAsString()));
        return ids;
    }


    /** The list buttons ignore a tap within 1 s (wall clock) of the last one (AppUtils.isCanClick). */
    private static void allowTap() {
        // Zero lies far enough in the past that the next tap passes the 1 s check.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zjjy.comment.utils.AppUtils.class, "lastClickTime", 0L);
    }

    /**
     * The type extra chooses which list GatherActivity shows.
     */
    private static Intent gather(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), GatherActivity.class).putExtra("type", type);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Idling after setup runs the loads that the screen posted while starting.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.idle();
        return a;
    }

    /** Starts the activity that was last asked for, which must be of this class, once any posted start has run. */
    private static <T extends Activity> T started(Class<T> cls) {
        // A one-element array lets the lambda keep an intent across polls. getNextStartedActivity
        // consumes each intent it returns, so the newest non-null one is remembered.
        Intent[] next = new Intent[1];
        TestSupport.await(() -> {
            // Advancing the main looper by 250 ms runs starts that were posted with a delay.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null) next[0] = i;
            return next[0] != null && next[0].getComponent().getClassName().equals(cls.getName());
        });
        T a = start(cls, next[0]);
        // The answer screen is ready only once its load view has gone.
        if (a instanceof QuestionAnswerActivity) {
            TestSupport.await(() -> a.findViewById(R.id.load_view).getVisibility() == View.GONE);
        }
        return a;
    }

    /**
     * Moves the pager without animation, idles so ViewPager2 creates the fragment, and waits until
     * it has a view.
     */
    private static View page(QuestionAnswerActivity a, int page) {
        ((ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(page, false);
        TestSupport.idle();
        Fragment f = ((AnswerAdapter) ((ViewPager2) a.findViewById(R.id.vp2)).getAdapter()).getAnswerFragment(page);
        TestSupport.await(() -> f.getView() != null);
        return f.getView();
    }

    /** Picks option `option` of question `page` on the answer screen. */
    private static void choose(QuestionAnswerActivity a, int page, int option) {
        // The page's option list is laid out so that the holder at `option` exists. Option 0 is A,
        // option 1 is B, and so on.
        RecyclerView rv = page(a, page).findViewById(R.id.rv);
        layout(rv);
        rv.findViewHolderForAdapterPosition(option).itemView.performClick();
        // Idles so the click's effects, such as moving to the next question or showing the
        // analysis, take place.
        TestSupport.idle();
    }

    private static int rows(RecyclerView rv) {
        // Counts data items only, so a shown empty view does not count as a row.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's text by id. The id must belong to a TextView in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout(View v) {
        // Exact 1080×4000 measure specs make the list bind enough rows for the holders the tests
        // read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
