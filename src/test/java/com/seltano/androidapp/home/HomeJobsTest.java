/*
 * Runs the home tab and the screens linked from it against the shared test server, choosing the
 * current project by writing classify_id and classify_name into MMKV before start. A test seeds
 * server lists or MMKV, starts an activity through LoginJobsTest.start and awaits the asynchronous
 * replies. It then clicks and checks the next started intent with LoginJobsTest.next. The helpers
 * wait for HomeFragment, give lists a short main-looper idle so rows exist, read adapter data
 * through BaseQuickAdapter, and look up the active server user by phone. The MMKV key equal to a
 * project id holds the last dismissed ad id, so tests that store "ad1" under "1" keep the ad
 * dialog out of the way.
 */
package com.seltano.androidapp.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.course.SystemCourseDetailsActivity;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.home.adapter.HomeAdapter;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.seltano.androidapp.home.bean.HomeListEntity;
import com.seltano.androidapp.home.bean.OpenListBean;
import com.seltano.androidapp.course.bean.SystemListBean;
import com.seltano.androidapp.my.OrderDetailsActivity;
import com.zjjy.comment.utils.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.seltano.androidapp.home.LoginJobsTest.click;
import static com.seltano.androidapp.home.LoginJobsTest.next;
import static com.seltano.androidapp.home.LoginJobsTest.start;
import static com.seltano.androidapp.home.LoginJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab on the seeded projects 1 法律职业资格 (courses s301/s302, trial c101/c103, lives) and 2 国家公务员. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The same MMKV instance the app reads, so values written here steer the next screen started.
     */
    private final MMKVUtils mmkv = MMKVUtils.getInstance();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // Tears Glide down after each test so image loading from one test does not reach the next.
        com.bumptech.glide.Glide.tearDown();
    }

    private void project(String id, String name) {
        mmkv.put("classify_id", id);
        mmkv.put("classify_name", name);
    }

    private static View in(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * A one-element array lets the lambda hand out the fragment. The method waits first for a
     * HomeFragment among the activity's fragments, then for its list to have at least one item.
     */
    private static HomeFragment home(MainActivity m) {
        HomeFragment[] f = new HomeFragment[1];
        TestSupport.await(() -> {
            for (Fragment x : m.getSupportFragmentManager().getFragments()) if (x instanceof HomeFragment) f[0] = (HomeFragment) x;
            return f[0] != null;
        });
        HomeFragment h = f[0];
        TestSupport.await(() -> ((RecyclerView) in(h, R.id.rv)).getAdapter().getItemCount() > 0);
        return h;
    }

    private static void frame() {
        // Fifty milliseconds of main-looper time lets pending layout run, so view holders exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int size(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Maps each adapter data item to a string; the caller's function casts the item to that
     * adapter's bean type.
     */
    private static List<String> rows(RecyclerView rv, java.util.function.Function<Object, String> name) {
        frame();
        List<String> list = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) list.add(name.apply(o));
        return list;
    }

    private static void clickRow(RecyclerView rv, int pos) {
        frame();
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // hence the frame() first; the idle afterwards runs the click's queued work.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        TestSupport.idle();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, so it is returned only while it is
        // showing.
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Reads the selectedProjects array of the server's active user with this phone.
     */
    private static JsonArray selected(String phone) {
        return TestSupport.server().activeUser("phone", phone).getAsJsonArray("selectedProjects");
    }

    private static String userId(String phone) {
        return TestSupport.server().activeUser("phone", phone).get("id").getAsString();
    }

    /** Logged out: default project from code 8, the four sections, login bar, shortcut and login. */
    @Test
    public void browseHomeLoggedOut() {
        MainActivity m = start(MainActivity.class, null);
        HomeFragment h = home(m);
        // With nothing stored in MMKV, the screen falls back to project "1" and writes it back.
        assertEquals("1", mmkv.getString("classify_id"));
        assertEquals("法律职业资格", ((TextView) in(h, R.id.select_tv)).getText().toString());
        List<HomeListEntity> data = ((HomeAdapter) ((RecyclerView) in(h, R.id.rv)).getAdapter()).getData();
        // Home sections sit at fixed indexes: 1 holds courses, 2 trial videos and 3 lives.
        assertEquals(2, data.get(1).classesList.size());
        assertEquals("民法总则试听课", data.get(2).videoList.get(0).getTitle());
        List<String> lives = new ArrayList<>();
        for (LiveBean l : data.get(3).liveList) lives.add(l.getId());
        assertEquals("[201, 204, 205]", lives.toString());
        assertEquals(View.VISIBLE, in(h, R.id.login_b_rl).getVisibility());
        // Runs pending work before the click so the shortcut handler is ready.
        TestSupport.idle();
        in(h, R.id.one_tv).performClick();
        next(m, SystemCourseActivity.class);
        in(h, R.id.go_login_tv).performClick();
        next(m, LoginActivity.class);
    }

    /** Logged in: unread messages put a red dot on 我的, an unsigned paid order shows the sign bar. */
    @Test
    public void browseHomeLoggedIn() {
        String phone = "13900000409";
        TestSupport.login(phone);
        JsonObject msg = new JsonObject();
        // An unread message for this user drives the red dot, and an order with status "3" drives
        // the sign bar.
        msg.addProperty("userId", userId(phone));
        msg.addProperty("isRead", false);
        TestSupport.server().list("messages").add(msg);
        JsonObject order = new JsonObject();
        order.addProperty("id", "o409");
        order.addProperty("userId", userId(phone));
        order.addProperty("orderStatus", "3");
        TestSupport.server().list("orders").add(order);
        project("1", "法律职业资格");
        // Marks ad1 as already seen for project 1, so the ad dialog does not cover the screen.
        mmkv.put("1", "ad1");

        MainActivity m = start(MainActivity.class, null);
        HomeFragment h = home(m);
        TestSupport.await(() -> in(h, R.id.qm_b_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, in(h, R.id.login_b_rl).getVisibility());
        // Item 4 of the bottom navigation's menu view is the last tab. The unread badge is its
        // last child, which must be visible and have no id.
        ViewGroup my = (ViewGroup) ((ViewGroup) ((BottomNavigationView) m.findViewById(R.id.bottom_view)).getChildAt(0)).getChildAt(4);
        TestSupport.await(() -> my.getChildAt(my.getChildCount() - 1).getVisibility() == View.VISIBLE
                && my.getChildAt(my.getChildCount() - 1).getId() == View.NO_ID);
        in(h, R.id.ctrl_tv).performClick();
        assertEquals("o409", next(m, OrderDetailsActivity.class).getStringExtra("orderId"));
    }

    /** Today's lives after login; the app update dialog (forced, no cancel) when the server has a newer version. */
    @Test
    public void todayLivesAndUpdateDialog() {
        TestSupport.login("13900000410");
        project("1", "法律职业资格");
        mmkv.put("1", "ad1");
        MainActivity m = start(MainActivity.class, null);
        // Gives the start-up requests time to answer before the today's-lives dialog is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.await(() -> shownDialog() != null);
        RecyclerView rv = shownDialog().findViewById(R.id.rv);
        assertEquals("[申论直播课]", rows(rv, o -> ((LiveBean) o).getTitle()).toString());
        shownDialog().findViewById(R.id.close_iv).performClick();
        assertNull(shownDialog());

        // Changes the server's version record in place; the finally block puts back num 44, name
        // 1.4.4 and state 0, so later tests see no update.
        JsonObject version = TestSupport.server().state.getAsJsonObject("version");
        version.addProperty("num", "45");
        version.addProperty("name", "1.4.5");
        version.addProperty("state", "1");
        try {
            start(MainActivity.class, null);
            TestSupport.await(() -> shownDialog() != null);
            assertTrue(((TextView) shownDialog().findViewById(R.id.version_tv)).getText().toString().endsWith("V1.4.5"));
            // With state "1" the update is forced, so the cancel button is hidden.
            assertEquals(View.GONE, shownDialog().findViewById(R.id.dia_cancel_tv).getVisibility());
        } finally {
            version.addProperty("num", "44");
            version.addProperty("name", "1.4.4");
            version.addProperty("state", "0");
        }
    }

    /** A project's ad shows until dismissed once; another project's ad shows again. */
    @Test
    public void adShownOncePerAd() throws Exception {
        project("1", "法律职业资格");
        home(start(MainActivity.class, null));
        TestSupport.await(() -> shownDialog() != null);
        shownDialog().findViewById(R.id.close_iv).performClick();
        TestSupport.idle();
        // Closing the ad stores its id under the project id key.
        assertEquals("ad1", mmkv.getString("1"));

        home(start(MainActivity.class, null));
        // A real 300 ms sleep plus an idle gives background replies time to arrive. No dialog may
        // then show, because ad1 is already stored.
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(shownDialog());
        assertEquals("1", mmkv.getString("classify_id"));

        // Project 2 has no stored ad, so ad2 shows; dismissing it directly also stores its id.
        project("2", "国家公务员");
        home(start(MainActivity.class, null));
        TestSupport.await(() -> shownDialog() != null);
        shownDialog().dismiss();
        TestSupport.idle();
        assertEquals("ad2", mmkv.getString("2"));
    }

    /** The customer service dialog dials the hotline. */
    @Test
    public void callCustomerService() {
        project("1", "法律职业资格");
        mmkv.put("1", "ad1");
        MainActivity m = start(MainActivity.class, null);
        HomeFragment h = home(m);
        in(h, R.id.kefu_iv).performClick();
        Dialog d = shownDialog();
        // The dialog shows the hotline, and its OK button must start ACTION_DIAL with a tel: URI
        // of the same number.
        assertEquals("400-000-0000", ((TextView) d.findViewById(R.id.dia_content_tv)).getText().toString());
        d.findViewById(R.id.dia_ok_tv).performClick();
        Intent dial = next(m, null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** Share a course from its page to WeChat through the JShare stand-in. */
    @Test
    public void shareCourse() {
        SystemCourseDetailsActivity a = start(SystemCourseDetailsActivity.class,
                new Intent().putExtra("id", "s301").putExtra("name", "2025法考全程班"));
        // The share click is repeated on each poll until the share dialog is showing.
        TestSupport.await(() -> {
            a.findViewById(R.id.f_share_iv).performClick();
            return shownDialog() != null;
        });
        // Captures System.out, where the share call prints a SHARE line; the original stream is
        // restored in finally even if the click throws.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            shownDialog().findViewById(R.id.wechat_ll).performClick();
            TestSupport.idle();
        } finally {
            System.setOut(out);
        }
        // The printed line must name the platform, the course title and the course detail URL on
        // the test server, ending in a newline.
        assertTrue(printed.toString().contains("SHARE platform=Wechat title=2025法考全程班 url=" + TestSupport.server().url() + "/zj-wx-web-mp/pagesImp/course/detail/detail?id=s301\n"));
        // After sharing, the dialog is closed and no toast was shown.
        assertNull(shownDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Choose a project (saved on the server when logged in), then switch to another. */
    @Test
    public void chooseAndSwitchProject() {
        String phone = "13900000407";
        TestSupport.login(phone);
        ChooseProjectActivity c = start(ChooseProjectActivity.class, new Intent().putExtra("type", 0));
        assertEquals("考试选择", text(c, R.id.title_tv));
        RecyclerView rv = c.findViewById(R.id.option_rv);
        TestSupport.await(() -> size(rv) == 2);
        assertEquals("[法律类, 公务员类]", rows(rv, o -> ((ChooseProjectBean.DataDTO) o).getName()).toString());
        ((ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.one_ft)).getChildAt(0).performClick();
        next(c, MainActivity.class);
        assertEquals("2", mmkv.getString("classify_id"));
        // Being logged in, the choice is also saved to the server user's selected list.
        TestSupport.await(() -> selected(phone).size() == 1);

        ChooseProjectActivity c2 = start(ChooseProjectActivity.class, new Intent().putExtra("type", 0));
        // The title now shows the current project's name.
        assertEquals("国家公务员", text(c2, R.id.title_tv));
        TestSupport.await(() -> text(c2, R.id.selected_num_tv).equals("已选考试（1）"));
        RecyclerView rv2 = c2.findViewById(R.id.option_rv);
        TestSupport.await(() -> size(rv2) == 2);
        frame();
        View law = ((ViewGroup) rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.one_ft)).getChildAt(0);
        assertFalse(law.isSelected());
        law.performClick();
        // Choosing law adds a second selected project, with id 1 first in the server's list, and
        // switches MMKV to law.
        TestSupport.await(() -> selected(phone).size() == 2);
        assertEquals("1", selected(phone).get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("法律职业资格", mmkv.getString("classify_name"));
    }

    /** System courses of the project, filtered by subject. */
    @Test
    public void systemCoursesBySubject() {
        project("1", "法律职业资格");
        SystemCourseActivity a = start(SystemCourseActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv), subjects = a.findViewById(R.id.dr_rv);
        // Two courses and five subjects load for project 1.
        TestSupport.await(() -> size(rv) == 2 && size(subjects) == 5);
        // The right title button opens the subject drawer; subject row 2 narrows the list to s301.
        click(a, R.id.tt_right_tv);
        clickRow(subjects, 2);
        TestSupport.await(() -> size(rv) == 1);
        assertEquals("[s301]", rows(rv, o -> ((SystemListBean.DataDTO.DataDTO1) o).getId()).toString());
        clickRow(rv, 0);
        assertEquals("s301", next(a, SystemCourseDetailsActivity.class).getStringExtra("id"));
    }

    /** Trial lessons of the project, filtered by subject. */
    @Test
    public void trialLessonsBySubject() {
        project("1", "法律职业资格");
        OpenCourseActivity a = start(OpenCourseActivity.class, null);
        RecyclerView subjects = a.findViewById(R.id.dr_rv);
        TestSupport.await(() -> size(subjects) == 5);
        Fragment[] page = new Fragment[1];
        // The assignment inside the lambda keeps the fragment once it exists and has a view.
        TestSupport.await(() -> (page[0] = a.getSupportFragmentManager().findFragmentByTag("f0")) != null && page[0].getView() != null);
        assertEquals("精品试听", ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
        RecyclerView rv = (RecyclerView) page[0].getView().findViewById(R.id.rv);
        TestSupport.await(() -> rows(rv, o -> ((OpenListBean.DataDTO.DataDTO1) o).getId())
                .toString().equals("[c101, c103]"));
        click(a, R.id.tt_right_tv);
        clickRow(subjects, 1);
        TestSupport.await(() -> size(rv) == 1);
        // After the subject filter, the single remaining row shows its lesson count.
        assertEquals("共3课时", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.promise_tv)).getText().toString());
    }

    /** Lives of the project, filtered by state and year; a live needs login. */
    @Test
    public void liveListWithFilters() {
        project("1", "法律职业资格");
        LatelyLiveActivity a = start(LatelyLiveActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.await(() -> size(rv) == 4);
        click(a, R.id.tt_right_tv);
        // State row 4 and year row 2 are chosen, and the confirm button applies both filters.
        clickRow(a.findViewById(R.id.dr_state_rv), 4);
        clickRow(a.findViewById(R.id.dr_date_rv), 2);
        click(a, R.id.dr_sure_bt);
        TestSupport.await(() -> size(rv) == 2);
        assertEquals("[刑法直播回放, 民法直播回放]", rows(rv, o -> ((LiveBean) o).getTitle()).toString());
        assertEquals("刑法 | 进度00:00/60:00", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_dec_tv)).getText().toString());
        clickRow(rv, 0);
        // Logged out, opening a live leads to the login screen.
        next(a, LoginActivity.class);
    }
}
