/*
 * Drives the Q&A screens end to end under Robolectric. Each test logs in through TestSupport,
 * builds the real activity or fragment, works its views by clicks and typed text, and waits with
 * TestSupport.await until the asynchronous loads fill the adapters. The MMKV keys classify_id and
 * classify_name pick the project that the list screens load, and setUp writes them before every
 * test. The helpers read adapter data rather than drawn rows wherever they can, and they lay out a
 * RecyclerView by hand before touching its view holders. They answer the picture picker through
 * PictureSelectionConfig.listener and check stored data by copying matching records out of
 * TestSupport.server() under its lock.
 */
package com.seltano.androidapp.qa;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.course.CourseCurrentQaFragment;
import com.seltano.androidapp.course.CourseQaActivity;
import com.seltano.androidapp.course.QaDetailsActivity;
import com.seltano.androidapp.course.QaSearchActivity;
import com.seltano.androidapp.course.bean.QaListBean;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.HomeQaFragment;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.my.QaSubmitActivity;
import com.seltano.androidapp.view.ShowBigImageActivity;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Q&A screens against the API stand-in. Seed: project 1 holds qa1 (subject 11, another
 * asker), qa2 (subject 12, user 13800000001) and qa3 (subject 13, another asker).
 */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {
    /**
     * The login whose own question is qa2 in the seed, so its "mine" lists hold qa2 and leave out
     * qa1 and qa3.
     */
    private static final String OWNER = "13800000001";

    /**
     * The project choice lives in MMKV, outside any single screen, so every test starts again from
     * project 1. One test switches classify_id to a project with no questions, and the other tests
     * depend on this reset.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        MMKVUtils.getInstance().put("classify_id", "1");
        MMKVUtils.getInstance().put("classify_name", "法律职业资格");
    }

    /**
     * Releases Glide's singleton, so that images loaded in one test do not carry over into the
     * next one.
     */
    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    /** 精选 (mode 1) and 我的 (mode 2) pages, the subject filter, and a project switch. */
    @Test
    public void qaTabPagesFilterBySubjectAndReloadOnProjectSwitch() {
        // Logging in as OWNER makes the 我的 page show only qa2, the one question this user asked.
        TestSupport.login(OWNER);
        HomeQaFragment f = new HomeQaFragment();
        ActivityController<AppCompatActivity> c = host(f);
        // ViewPager2 tags its page fragments "f" plus the item id, which is the position here.
        // page() waits until that fragment has a view before reading its rv.
        RecyclerView featured = page(f.getChildFragmentManager(), 0);
        // With no subject filter, the featured page holds all three seeded questions, whoever
        // asked them.
        TestSupport.await(() -> titles(featured).containsAll(Arrays.asList(Q1, Q2, Q3)));

        ((ViewPager2) f.getView().findViewById(R.id.vp2)).setCurrentItem(1, false);
        // After setCurrentItem without smooth scrolling, idling lets ViewPager2 create and attach
        // the fragment for page 1.
        TestSupport.idle();
        RecyclerView mine = page(f.getChildFragmentManager(), 1);
        TestSupport.await(() -> titles(mine).contains(Q2));
        // qa1 was asked by another user, so it must not reach the user's own page.
        assertFalse(titles(mine).contains(Q1));

        ((ViewPager2) f.getView().findViewById(R.id.vp2)).setCurrentItem(0, false);
        // sx_tv opens the subject drawer, and the drawer list dr_rv is filled from the server. The
        // wait needs more than one entry, so it does not pass before the subjects have loaded.
        f.getView().findViewById(R.id.sx_tv).performClick();
        RecyclerView drawer = f.getView().findViewById(R.id.dr_rv);
        TestSupport.await(() -> drawer.getAdapter().getItemCount() > 1);
        // Looks the subject up by its id rather than by a fixed row, so the order of the drawer
        // list does not matter. If subject 11 is missing, the helper throws an AssertionError.
        int pos = screenPosition(drawer, "11");
        // A RecyclerView that has never been measured and laid out has no child rows, and
        // findViewHolderForAdapterPosition would then return null.
        layout(drawer);
        drawer.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Subject 11 holds only qa1, so after the tap the featured list narrows from all three
        // questions down to Q1 alone.
        TestSupport.await(() -> titles(featured).contains(Q1) && !titles(featured).contains(Q2));
        assertFalse(titles(featured).contains(Q3));

        // Points the project at an id that has no questions. Pausing and resuming the host makes
        // the fragment load again on resume, so the featured list must end up empty.
        MMKVUtils.getInstance().put("classify_id", "qa-none");
        c.pause().resume();
        TestSupport.await(() -> titles(featured).isEmpty());
    }

    /** My questions (mode 4) and this course's (mode 3), and searching from both pages. */
    @Test
    public void courseQaPagesAndSearchKeepTheProject() {
        TestSupport.login(OWNER);
        // Clears the history so that the later check sees only the keywords searched in this test.
        AppUtils.getInstance().clearHistory();
        CourseQaActivity a = Robolectric.buildActivity(CourseQaActivity.class, courseQa()).setup().get();
        // Page 0 of CourseQaActivity is the user's own questions. Only qa2 is the user's, so qa1
        // must be absent.
        RecyclerView mine = page(a.getSupportFragmentManager(), 0);
        TestSupport.await(() -> titles(mine).contains(Q2));
        assertFalse(titles(mine).contains(Q1));

        QaSearchActivity search = openSearch(a, 0);
        // "代理" matches only Q1, which another user asked, so a search from the own-questions page
        // finds nothing.
        assertEquals(Collections.emptyList(), search("代理", search));

        ((ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(1, false);
        TestSupport.idle();
        // Page 1 lists the whole course's questions, including other users' questions.
        RecyclerView course = page(a.getSupportFragmentManager(), 1);
        TestSupport.await(() -> titles(course).containsAll(Arrays.asList(Q1, Q2, Q3)));
        search = openSearch(a, 1);
        // The same keyword, searched from the course page, now finds Q1.
        assertEquals(Collections.singletonList(Q1), search("代理", search));
        assertEquals(Collections.emptyList(), search("没有这个问题", search));
        // The keywords searched were "代理", "代理", then "没有这个问题". History keeps the newest first and
        // stores the repeated keyword once, and it also keeps searches that found nothing.
        assertEquals(Arrays.asList("没有这个问题", "代理"), AppUtils.getInstance().getSearchHistory());

        ((EditText) search.findViewById(R.id.search_et)).setText("  ");
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of only spaces counts as empty: the search is refused with a toast.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());

        // del_iv asks for confirmation in a dialog. Only pressing 确定 empties the history and hides
        // the flow layout that shows it.
        search.findViewById(R.id.del_iv).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(AppUtils.getInstance().getSearchHistory().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.search_history_flow).getVisibility());
    }

    /** Mode 5: a lesson's questions of one subject, the user's own marked 我. */
    @Test
    public void lessonQaListsOneSubject() {
        TestSupport.login(OWNER);
        // The lesson id c102 together with subject 12 leaves only qa2 in this list.
        CourseCurrentQaFragment f = CourseCurrentQaFragment.newInstance("c102");
        f.setRe_subjectId("12");
        host(f);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        TestSupport.await(() -> titles(rv).equals(Collections.singletonList(Q2)));
        layout(rv);
        // The row for the logged-in user's own question shows 我 in details_tv.
        assertEquals("我", ((TextView) rv.getChildAt(0).findViewById(R.id.details_tv)).getText().toString());
    }

    /** A question with two pictures, found by a search of my questions. */
    @Test
    public void askWithTwoPicturesThenFindIt() throws Exception {
        // A fresh login means the my-questions search at the end can find only the question asked
        // here.
        TestSupport.login("13800000371");
        // With these permissions granted, the add cell can open the picture picker without
        // stopping at a permission request.
        grant();
        QaSubmitActivity a = Robolectric.buildActivity(QaSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QaSubmitActivity.class)).setup().get();
        RecyclerView grid = a.findViewById(R.id.check_rv);
        // The type tags (exactly three) and the subjects arrive from the server. Tapping before
        // they load would find no children to click.
        TestSupport.await(() -> ((ViewGroup) a.findViewById(R.id.type_ft)).getChildCount() == 3
                && ((ViewGroup) a.findViewById(R.id.subject_ft)).getChildCount() > 1);
        ((ViewGroup) a.findViewById(R.id.type_ft)).getChildAt(1).performClick();
        // Picks the subject by its shown name, which ties it to subject id 14 in the stored
        // record.
        find(a.findViewById(R.id.subject_ft), "经济法").performClick();

        a.findViewById(R.id.submit_btn).performClick();
        // Submitting with an empty text is refused before anything else is checked, even though a
        // type and a subject are already chosen.
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());

        layout(grid);
        // With no pictures yet, the grid's only cell is the add cell.
        grid.getChildAt(0).findViewById(R.id.add_pic_tv).performClick();
        pick(2);
        // Two picked pictures plus the trailing add cell give three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.et)).setText("缓刑考验期怎么计算");
        a.findViewById(R.id.submit_btn).performClick();
        // The activity finishes itself when the submission succeeds, so isFinishing marks the end
        // of the request.
        TestSupport.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The tapped type tag at child index 1 is stored as type 2, the 经济法 tag as subject 14, and
        // the project as 1, taken from MMKV. The picture field holds both uploads, separated by
        // commas.
        JsonObject q = records("qaQuestions", "title", "缓刑考验期怎么计算").get(0);
        assertEquals(Arrays.asList("1", "14", "2"), Arrays.asList(q.get("projectId").getAsString(),
                q.get("subjectId").getAsString(), q.get("type").getAsString()));
        assertEquals(2, q.get("picture").getAsString().split(",").length);

        // Opens the my-questions search (from 4) directly, without going through a list page.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), QaSearchActivity.class);
        search.putExtra("from", 4);
        search.putExtra("projectId", "1");
        QaSearchActivity s = Robolectric.buildActivity(QaSearchActivity.class, search).setup().get();
        assertEquals(Collections.singletonList("缓刑考验期怎么计算"), search("缓刑", s));
        assertEquals(Collections.emptyList(), search("防卫", s));
    }

    /** The asker sees the pictures, replies (text and picture limits), and follows up. */
    @Test
    public void detailsShowPicturesAndTakeTheAskersReply() throws Exception {
        TestSupport.login("13800000391");
        // Creates the question through the server as this user, with two picture URLs, so the user
        // is its asker.
        String qId = ask("合同无效的情形有哪些", "http://img.test/a.jpg,http://img.test/b.jpg");
        grant();
        QaDetailsActivity a = Robolectric.buildActivity(QaDetailsActivity.class, details(qId)).setup().get();
        RecyclerView pics = a.findViewById(R.id.q_rv);
        // zw_ll, the reply box, is shown only because the logged-in user asked this question.
        TestSupport.await(() -> pics.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.zw_ll).getVisibility());
        layout(pics);
        // Tapping the second picture opens ShowBigImageActivity with the full list of URLs and the
        // tapped index, 1.
        pics.getChildAt(1).performClick();
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.test/a.jpg", "http://img.test/b.jpg"), big.getStringArrayListExtra("data"));
        assertEquals(1, big.getIntExtra("position", 0));

        EditText et = a.findViewById(R.id.et);
        // The 250 typed characters are cut to the 200-character limit. The counter then reads
        // 200/200 and a toast states the limit.
        et.setText(new String(new char[250]).replace('\0', '字'));
        assertEquals(200, et.length());
        assertEquals("200/200", ((TextView) a.findViewById(R.id.count_tv)).getText().toString());
        assertEquals("请重点描述问题，最多能输入200个字", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = a.findViewById(R.id.check_rv);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.add_pic_tv).performClick();
        // With no pictures yet, the picker allows 9. After 3 are picked, the add cell moves to
        // position 3, and the limit becomes 9 − 3 = 6.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(3);
        layout(grid);
        grid.getChildAt(3).findViewById(R.id.add_pic_tv).performClick();
        assertEquals(6, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(6);
        layout(grid);
        // Nine pictures plus the last cell make 10 items. At the cap of 9, that last cell hides
        // its add label.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(9).findViewById(R.id.add_pic_tv).getVisibility());
        // Without an item animator, each removal settles at the next layout, so getChildAt(0) is
        // always the current first picture.
        grid.setItemAnimator(null);
        // Removes all nine pictures from the front, so the reply below goes out with text only.
        for (int i = 0; i < 9; i++) {
            grid.getChildAt(0).findViewById(R.id.remove_iv).performClick();
            layout(grid);
        }

        // A single space counts as empty, and the submit is refused.
        et.setText(" ");
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        et.setText("无效合同自始无效吗");
        a.findViewById(R.id.submit_btn).performClick();
        // The reply asks for confirmation in a dialog. It is sent only after 确定 is pressed.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        RecyclerView answers = a.findViewById(R.id.rv);
        // The reply shows up as the question's one answer, and the input box is cleared.
        TestSupport.await(() -> answers.getAdapter().getItemCount() == 1);
        assertEquals("", et.getText().toString());

        // Follow-up opens FeedbackActivity as type 3 and carries this question's id.
        a.findViewById(R.id.follow_q_ll).performClick();
        Intent follow = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(3, follow.getIntExtra("type", 0));
        assertEquals(qId, follow.getStringExtra("id"));
    }

    /** No reply box on another's question. */
    @Test
    public void noReplyBoxOnAnothersQuestion() {
        TestSupport.login(OWNER);
        // qa1 was asked by another user, so OWNER may read it but gets no reply box.
        QaDetailsActivity a = Robolectric.buildActivity(QaDetailsActivity.class, details("qa1")).setup().get();
        // Waits until the answers list exists and holds qa1's single answer, which also means the
        // question has been loaded.
        TestSupport.await(() -> a.findViewById(R.id.rv) != null && ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        assertEquals(Q1, ((TextView) a.findViewById(R.id.q_tv)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.zw_ll).getVisibility());
    }

    /** Feedback (type 1, with a type and a picture), course consultation (2) and follow-up (3). */
    @Test
    public void feedbackOfEachType() throws Exception {
        TestSupport.login("13800000611");
        grant();
        Intent one = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("type", 1);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, one).setup().get();
        ViewGroup tags = a.findViewById(R.id.one_ft);
        // The feedback kinds load as four tags. This row is shown only for type 1.
        TestSupport.await(() -> tags.getChildCount() == 4);
        assertEquals("问题反馈", ((TextView) a.findViewById(R.id.tt_title_tv)).getText().toString());
        // The tag at child index 1 is stored as feedbackType 2.
        tags.getChildAt(1).performClick();
        a.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = a.findViewById(R.id.rv);
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.add_pic_tv).performClick();
        pick(1);
        ((EditText) a.findViewById(R.id.et)).setText("播放页偶尔黑屏");
        a.findViewById(R.id.submit_btn).performClick();
        TestSupport.await(a::isFinishing);

        // Types 2 and 3 hide the tag row. Type 2 carries course c101, and type 3 carries question
        // qa2 of lesson c102.
        sendFeedback(new Intent().putExtra("type", 2).putExtra("id", "").putExtra("kid", "c101"), "课程有效期多久");
        sendFeedback(new Intent().putExtra("type", 3).putExtra("id", "qa2").putExtra("kid", "c102"), "还是没理解限度");

        JsonObject f1 = records("feedbacks", "content", "播放页偶尔黑屏").get(0);
        // Expected "1/2/1": type 1, feedback kind 2 from the second tag, and one picture.
        assertEquals("1/2/1", f1.get("type").getAsString() + "/" + f1.get("feedbackType").getAsString() + "/"
                + f1.get("picture").getAsString().split(",").length);
        JsonObject f2 = records("feedbacks", "content", "课程有效期多久").get(0);
        // Course consultation stores the course id, and its feedbackType is empty, which is why
        // the expected text ends in a slash.
        assertEquals("2/c101/", f2.get("type").getAsString() + "/" + f2.get("courseId").getAsString() + "/" + f2.get("feedbackType").getAsString());
        JsonObject f3 = records("feedbacks", "content", "还是没理解限度").get(0);
        assertEquals("3/qa2", f3.get("type").getAsString() + "/" + f3.get("questionId").getAsString());
    }

    /**
     * The titles of the seeded questions qa1, qa2 and qa3.
     */
    private static final String Q1 = "表见代理和无权代理怎么区分？", Q2 = "正当防卫的限度如何把握？", Q3 = "每天学习时间怎么安排比较好？";

    /**
     * Sends one feedback of the given type. It asserts that the tag row is hidden, so it must not
     * be used for type 1.
     */
    private static void sendFeedback(Intent intent, String text) {
        intent.setClass(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.one_ll).getVisibility());
        ((EditText) a.findViewById(R.id.et)).setText(text);
        a.findViewById(R.id.submit_btn).performClick();
        TestSupport.await(a::isFinishing);
    }

    /** Asks through the stand-in as the logged-in user; returns the new question's id. */
    private static String ask(String content, String picture) {
        // Builds the JSON by concatenation, so content and picture must not contain a double quote
        // or a backslash. The token from DBManager makes the request count as the logged-in
        // user's, with subject 13 and type 1.
        JsonObject r = TestSupport.post("coursera/questions/create", "{\"content\":\"" + content + "\",\"picture\":\"" + picture
                + "\",\"subjectId\":\"13\",\"type\":\"1\"}", DBManager.getToken(RuntimeEnvironment.getApplication()));
        assertEquals("200", r.get("code").getAsString());
        // Finds the new question by the title stored from its content. The content must be unique
        // among stored questions, or an older record may come back.
        return records("qaQuestions", "title", content).get(0).get("id").getAsString();
    }

    /**
     * Opens course s1 of project 1. The search launched from these pages must keep this projectId.
     */
    private static Intent courseQa() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseQaActivity.class);
        intent.putExtra("id", "s1");
        intent.putExtra("projectId", "1");
        intent.putExtra("projectName", "法律职业资格");
        return intent;
    }

    /**
     * kId is left empty, so the details screen is opened from no lesson.
     */
    private static Intent details(String qId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QaDetailsActivity.class);
        intent.putExtra("qId", qId);
        intent.putExtra("kId", "");
        return intent;
    }

    /** Opens search from page i of CourseQaActivity the way its search bar does. */
    private static QaSearchActivity openSearch(CourseQaActivity a, int i) {
        // Finds the page fragment by the "f"+position tag that ViewPager2 gives it, then gets that
        // page's search bar.
        View bar = a.getSupportFragmentManager().findFragmentByTag("f" + i).getView().findViewById(R.id.search_rl);
        // Waits for the search bar to be shown before clicking it.
        TestSupport.await(() -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        // Under Robolectric a click only records the intent. The search activity is built from
        // that recorded intent, with the extras the bar set.
        return Robolectric.buildActivity(QaSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static List<String> search(String keyword, QaSearchActivity s) {
        EditText et = s.findViewById(R.id.search_et);
        RecyclerView rv = s.findViewById(R.id.search_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Empties the data and the empty view first, so that the wait below cannot pass on the
        // previous search's results.
        adapter.setNewInstance(null);
        adapter.removeEmptyView();
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // When BaseQuickAdapter shows its empty view, that view counts as one item. A search with
        // no hits therefore also ends the wait, while titles() reads only the data and returns an
        // empty list.
        TestSupport.await(() -> adapter.getItemCount() > 0);
        return titles(rv);
    }

    /**
     * Hosts a fragment in a plain AppCompatActivity. commitNow attaches it at once, and the
     * controller is returned so a test can pause and resume it.
     */
    private static ActivityController<AppCompatActivity> host(Fragment f) {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.idle();
        return c;
    }

    private static RecyclerView page(FragmentManager fm, int i) {
        // The page fragment may not exist yet, or may not have a view yet, right after the pager
        // moves.
        TestSupport.await(() -> fm.findFragmentByTag("f" + i) != null && fm.findFragmentByTag("f" + i).getView() != null);
        return fm.findFragmentByTag("f" + i).getView().findViewById(R.id.rv);
    }

    /**
     * Reads adapter data rather than drawn rows, so titles of rows that are off screen count too.
     * Every item must be a QaListBean.DataDTO.DataDTO1.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            list.add(((QaListBean.DataDTO.DataDTO1) o).getTitle());
        }
        return list;
    }

    /**
     * Returns the adapter position of the subject with this id in the drawer, for clicking after
     * layout.
     */
    private static int screenPosition(RecyclerView rv, String id) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(((ScreenBean.DataDTO) data.get(i)).getId())) return i;
        }
        throw new AssertionError("no subject " + id);
    }

    /**
     * Exact 1080×4000 measure specs give a tall window, so the rows under test are bound and have
     * child views.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * Grants the camera and storage permissions to the whole test application.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Answers the picture picker that the add cell opened with n pictures. */
    private static void pick(int n) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each temp file gets its own third byte, so the picked files differ from one another.
            File f = File.createTempFile("qaimg", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            LocalMedia m = new LocalMedia();
            m.setRealPath(f.getAbsolutePath());
            list.add(m);
        }
        PictureSelectionConfig.listener.onResult(list);
        // Idles so the screen handles the picked list and updates its grid before the caller looks
        // at it.
        TestSupport.idle();
    }

    /**
     * Clicks the first view in the dialog that shows this text, then runs what the click posted.
     */
    private static void clickText(Dialog d, String text) {
        find(d.getWindow().getDecorView(), text).performClick();
        TestSupport.idle();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text. It
     * returns null if none matches, and a caller that clicks the result then fails.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Holds the server object's lock while walking a section. Each match is deep-copied, so the
     * returned objects do not share state with the server's list.
     */
    private static List<JsonObject> records(String section, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (TestSupport.server()) {
            for (JsonElement e : TestSupport.server().list(section)) {
                JsonElement f = e.getAsJsonObject().get(field);
                // Records that lack the field are skipped. getAsString compares the field's text
                // form.
                if (f != null && value.equals(f.getAsString())) list.add(e.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }
}
