/*
 * Runs the study screens under Robolectric against the in-process ApiServer from TestSupport. Each
 * test logs in with its own phone number through user, seeds orders, listening records or
 * materials straight into the server's lists, and builds a screen with Robolectric. It then waits
 * with TestSupport.await for the asynchronous loads and checks started intents, dialogs, toasts
 * and the server's rows. The helpers share the userId field, which order and record stamp on every
 * row, so user has to run first in each test. Glide is reset after every test.
 */
package com.seltano.androidapp.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.base.download.DownloadService;
import com.seltano.androidapp.course.CourseHistoryActivity;
import com.seltano.androidapp.course.QianMingActivity;
import com.seltano.androidapp.course.WatchCourseActivity;
import com.seltano.androidapp.live.LivePlayBackActivity;
import com.seltano.androidapp.my.MyRichTextActivity;
import com.seltano.androidapp.pelvador.PelvadorPlayBackActivity;
import com.seltano.androidapp.study.adapter.ElDataAdapter;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study tab (StudyFragment), signing, a class's lessons, records and materials,
 * against the API and OSS stand-ins; each test's user gets its own paid orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class StudyJobsTest {
    /**
     * Tests edit this server's lists directly and later read the same JsonObjects back. Checks
     * such as o.get("signed") after signing depend on the app's requests changing those stored
     * objects in place.
     */
    private final ApiServer server = TestSupport.server();
    /**
     * Set by user(). If order or record ran before it, Gson's addProperty would store a JsonNull
     * userId.
     */
    private String userId;

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton, so it is torn down to stop image requests from one
        // test's activities leaking into the next.
        Glide.tearDown();
    }

    /**
     * Logs in through TestSupport, then reads the id of the server's active user whose "phone"
     * matches. Each test passes a different number, so its seeded rows belong to a fresh account.
     */
    private void user(String phone) {
        TestSupport.login(phone);
        userId = server.activeUser("phone", phone).get("id").getAsString();
    }

    /** A paid order of a system course ("courses"); its id is the class's studentId. */
    private JsonObject order(String id, String classesId, boolean signed, String... subjectIds) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("classesId", classesId);
        JsonArray subs = new JsonArray();
        for (String s : subjectIds) subs.add(s);
        o.add("subjectIds", subs);
        // Every order this helper creates carries status "3".
        o.addProperty("orderStatus", "3");
        // An unsigned order has no "signed" key at all. signsThePurchaseAgreement relies on this
        // with o.has("signed").
        if (signed) o.addProperty("signed", "true");
        synchronized (server) {
            server.list("orders").add(o);
        }
        // Returns the object that was put into the server list. Editing it later, as
        // rowActionsPass... does, changes the server's order without a new request.
        return o;
    }

    private void record(String studentId, String courseId, String seriesId, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("studentId", studentId);
        r.addProperty("courseId", courseId);
        r.addProperty("courseSeriesId", seriesId);
        // Every record gets the same fixed duration and learnDuration. Only the ids and time vary
        // between calls.
        r.addProperty("duration", 120000);
        r.addProperty("learnDuration", 90000);
        r.addProperty("time", time);
        synchronized (server) {
            server.list("listenRecords").add(r);
        }
    }

    /**
     * commitNow attaches StudyFragment synchronously, so its RecyclerView can be looked up
     * straight away. Callers pass the number of orders they seeded as the expected row count.
     */
    private FragmentActivity studyTab(int rows) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StudyFragment()).commitNow();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getChildCount() == rows);
        return a;
    }

    private static void click(Activity a, int row, int id) {
        ((RecyclerView) a.findViewById(R.id.rv)).getChildAt(row).findViewById(id).performClick();
    }

    /**
     * The start can follow an asynchronous request, hence the wait. getNextStartedActivity removes
     * the intent it returns, so successive calls yield successive starts.
     */
    private static Intent nextStarted(Activity a) {
        ShadowActivity sa = shadowOf(a);
        TestSupport.await(() -> sa.peekNextStartedActivity() != null);
        return sa.getNextStartedActivity();
    }

    /**
     * Waits until the most recent dialog is showing, because it appears only after a request
     * completes.
     */
    private static String dialogText() {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_content_tv)).getText().toString();
    }

    /** Every row action passes the sign gate (105) and the unsigned-class check (157) before it jumps. */
    @Test
    public void rowActionsPassTheSignGateAndTheUnsignedClassCheck() {
        user("13800000301");
        // Row 0 is a signed order with two subjects. Row 1 is an unsigned order in another class.
        order("st3011", "s301", true, "11", "12");
        JsonObject unsigned = order("st3012", "s302", false, "11");
        FragmentActivity a = studyTab(2);
        // This class name comes from the server's data for s301, not from anything seeded here.
        assertEquals("2025法考全程班【民法、刑法】", ((TextView) ((RecyclerView) a.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.name_tv)).getText().toString());

        // Although row 0's own order is signed, its click is still blocked. The dialog names the
        // other, unsigned class, and the click stores st3011 under share_student_id.
        click(a, 0, R.id.go_course_tv);
        assertEquals("您购买的班课【民法精讲班】未签署协议，为保障您的合法权益，请签署协议后再进行学习。", dialogText());
        assertEquals("st3011", MMKVUtils.getInstance().getString("share_student_id"));
        ShadowDialog.getLatestDialog().dismiss();
        click(a, 1, R.id.go_course_tv);
        // Row 1 is the unsigned order itself, so it gets the plain unsigned message instead.
        assertEquals("您未签署协议，为了保障您的权益请先认真阅读协议并签名", dialogText());
        // Neither blocked click may start an activity.
        assertFalse(shadowOf(a).peekNextStartedActivity() != null);

        // Marking the stored order signed unblocks row 0 on the next click, without reloading the
        // list.
        unsigned.addProperty("signed", "true");
        click(a, 0, R.id.go_course_tv);
        Intent enter = nextStarted(a);
        assertEquals(EnterCourseActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("st3011", enter.getStringExtra("id"));
        // The records and materials buttons go through the same checks and open their screens.
        click(a, 0, R.id.jl_tv);
        assertEquals(CourseHistoryActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, 0, R.id.zl_tv);
        assertEquals(ElDataActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** Agreement, identity checks, hand signature, OSS upload, 106: the order turns signed. */
    @Test
    public void signsThePurchaseAgreement() throws Exception {
        user("13800000302");
        JsonObject o = order("st3021", "s302", false, "11");
        FragmentActivity a = studyTab(1);
        // dy_tv on the only row, which is unsigned, opens the agreement dialog. dialogText is
        // called only to wait for it.
        click(a, 0, R.id.dy_tv);
        dialogText();
        StudyFragment f = (StudyFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The OK press is made only after the fragment's private xieyiStr field has been loaded.
        TestSupport.await(() -> agreement(f) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_ok_tv).performClick();
        Intent read = nextStarted(a);
        assertEquals(MyRichTextActivity.class.getName(), read.getComponent().getClassName());
        assertTrue(read.getStringExtra("url").contains("/zj-app-h5/zj_content/pt302"));
        // Returning RESULT_OK from the reading page brings up the identity dialog. idle lets it
        // show.
        shadowOf(a).receiveResult(read, Activity.RESULT_OK, null);
        TestSupport.idle();

        Dialog identity = ShadowDialog.getLatestDialog();
        EditText name = identity.findViewById(R.id.people_name_et), id = identity.findViewById(R.id.people_id_et);
        // Each case holds a name, an id number and the toast it must produce. The third id differs
        // from the accepted one only in its final character.
        String[][] wrong = {{"", "11010519491231002X", "请输入真实姓名"}, {"张三", "", "请输入身份证号"}, {"张三", "110105194912310021", "请输入正确身份证号"}};
        for (String[] w : wrong) {
            name.setText(w[0]);
            id.setText(w[1]);
            identity.findViewById(R.id.ok_tv).performClick();
            assertEquals(w[2], ShadowToast.getTextOfLatestToast());
        }
        // The name field still holds the third case's name, so only the id changes here.
        id.setText("11010519491231002X");
        identity.findViewById(R.id.ok_tv).performClick();
        // The signing intent is kept because the signature activity is built from it further down.
        Intent qmIntent = nextStarted(a);
        File png = new File(Constants.QM_FILEPATH, "qm.png");
        png.getParentFile().mkdirs();
        // A one-byte file is put where the signature image lives before the signing screen returns
        // RESULT_CANCELED.
        Files.write(png.toPath(), new byte[]{1});
        shadowOf(a).receiveResult(qmIntent, Activity.RESULT_CANCELED, null);
        // There is no condition to await when nothing should happen, so this loop idles for about
        // 30 × 100 ms = 3 s. The order must stay unsigned.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            TestSupport.idle();
        }
        assertFalse("leaving the signing screen uploads no old signature", o.has("signed"));

        // Robolectric records the start but does not launch it, so the activity is built from the
        // captured intent.
        QianMingActivity qm = Robolectric.buildActivity(QianMingActivity.class, qmIntent).setup().get();
        qm.findViewById(R.id.finish_tv).performClick();
        assertEquals("请先签名再点击完成", ShadowToast.getTextOfLatestToast());
        View pad = qm.findViewById(R.id.mPathView);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence draws one stroke on the pad. Only after a stroke does
        // finish return RESULT_OK and write a non-empty image.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 160, 80, 0));
        qm.findViewById(R.id.finish_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(qm).getResultCode());
        assertTrue(png.length() > 0);

        // Delivering RESULT_OK to the host starts the upload. The success toast is awaited before
        // the order is checked.
        shadowOf(a).receiveResult(qmIntent, Activity.RESULT_OK, null);
        TestSupport.await(() -> "签名上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", o.get("signed").getAsString());
        assertEquals("张三", o.get("signName").getAsString());
        JsonObject stored = null;
        // Finds the stored OSS object whose key ends the order's "sign" value. If several match,
        // the last one wins.
        for (JsonElement e : server.list("ossObjects")) {
            if (o.get("sign").getAsString().endsWith(e.getAsJsonObject().get("key").getAsString())) stored = e.getAsJsonObject();
        }
        assertNotNull(stored);
        assertTrue(stored.get("key").getAsString().startsWith("upload/"));
        // The local signature image is removed after a successful upload.
        assertFalse(png.exists());
    }

    /**
     * Reads the private field by reflection. A missing field becomes an AssertionError, so the
     * test fails instead of waiting forever.
     */
    private static Object agreement(StudyFragment f) {
        try {
            Field x = StudyFragment.class.getDeclaredField("xieyiStr");
            x.setAccessible(true);
            return x.get(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 续课 resumes a valid course, falls back to the class when it is gone, and opens live replays. */
    @Test
    public void continueLearningRoutesByTheLastStudied() {
        user("13800000303");
        // Row i belongs to order st303i, whose only record names last[i]. Ids starting with "c"
        // get series ls10211, and the others get an empty series.
        String[] last = {"c102", "c999", "205", "204"};
        for (int i = 0; i < last.length; i++) {
            order("st303" + i, "s301", true);
            record("st303" + i, last[i], last[i].startsWith("c") ? "ls10211" : "", 1000 + i);
        }
        FragmentActivity a = studyTab(4);
        click(a, 0, R.id.keep_tv);
        Intent watch = nextStarted(a);
        assertEquals(WatchCourseActivity.class.getName(), watch.getComponent().getClassName());
        // Row 0's record names c102, which resumes in WatchCourseActivity with its studentId.
        assertEquals("st3030", watch.getStringExtra("studentId"));
        click(a, 1, R.id.keep_tv);
        // Row 1's record names c999. It opens the class screen instead and shows a toast.
        assertEquals(EnterCourseActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("课程有更新，已为您切换到最新课程", ShadowToast.getTextOfLatestToast());
        click(a, 2, R.id.keep_tv);
        assertEquals(PelvadorPlayBackActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, 3, R.id.keep_tv);
        Intent replay = nextStarted(a);
        assertEquals(LivePlayBackActivity.class.getName(), replay.getComponent().getClassName());
        // Rows 2 and 3 name 205 and 204. They open two different playback screens, and the last
        // carries studentId st3033.
        assertEquals("st3033", replay.getStringExtra("studentId"));
    }

    /** Subjects (103, saved by 147), recorded lessons (54) and lives (64) of a class. */
    @Test
    public void entersAClass() {
        user("13800000304");
        JsonObject o = order("st3041", "s301", true, "11", "12");
        // Records course 205 for this student, with an empty series.
        record("st3041", "205", "", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterCourseActivity.class).putExtra("name", "2025法考全程班").putExtra("id", "st3041");
        EnterCourseActivity a = Robolectric.buildActivity(EnterCourseActivity.class, intent).setup().get();
        // lessons returns null until the fragment has a view, so both conditions are checked
        // inside the wait.
        TestSupport.await(() -> lessons(a, RecordCourseFragment.class) != null && lessons(a, RecordCourseFragment.class).getChildCount() == 3);
        RecyclerView rv = lessons(a, RecordCourseFragment.class);
        assertEquals("民法总则试听课", ((TextView) rv.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        rv.getChildAt(1).performClick();
        assertEquals(WatchCourseActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestSupport.await(() -> lessons(a, LiveCourseFragment.class) != null && lessons(a, LiveCourseFragment.class).getChildCount() == 2);
        // The tag on live row 0 opens a replay. A tap on the row body instead adds a child, taking
        // the count from 2 to 3.
        lessons(a, LiveCourseFragment.class).getChildAt(0).findViewById(R.id.tag_tv).performClick();
        Intent replay = nextStarted(a);
        assertEquals(PelvadorPlayBackActivity.class.getName(), replay.getComponent().getClassName());
        lessons(a, LiveCourseFragment.class).getChildAt(0).performClick();
        TestSupport.await(() -> lessons(a, LiveCourseFragment.class).getChildCount() == 3);
        assertEquals("民法 | 进度02:00/90:00", ((TextView) lessons(a, LiveCourseFragment.class).getChildAt(1).findViewById(R.id.course_dec_tv)).getText().toString());

        RecyclerView subjects = a.findViewById(R.id.dr_rv);
        // The subject list has three entries, while the order lists two subjectIds.
        BaseQuickAdapter<?, ?> sa = (BaseQuickAdapter<?, ?>) subjects.getAdapter();
        assertEquals(3, sa.getItemCount());
        // Calls the item listener directly with position 2. The await then sees the order's
        // selectSubject become "12", the order's second subject.
        sa.getOnItemClickListener().onItemClick(sa, subjects, 2);
        // selectSubject is absent until the app saves it, hence the has check.
        TestSupport.await(() -> "12".equals(o.has("selectSubject") ? o.get("selectSubject").getAsString() : ""));
        assertEquals("刑法", ((TextView) a.findViewById(R.id.tt_right_tv)).getText().toString());
    }

    /**
     * Returns the rv of the first fragment of the given class that already has a view, or null.
     * Pages not yet shown may have no view.
     */
    private static RecyclerView lessons(EnterCourseActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rv);
        }
        return null;
    }

    /** The listening record lists, opens and deletes rows. */
    @Test
    public void listeningRecordOpensAndDeletesRows() {
        user("13800000305");
        order("st3051", "s301", true);
        // The two records differ in course, series and time, 2000 against 1000.
        record("st3051", "c102", "ls10211", 2000);
        record("st3051", "c101", "ls10111", 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseHistoryActivity.class).putExtra("id", "st3051");
        CourseHistoryActivity a = Robolectric.buildActivity(CourseHistoryActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getChildCount() == 2);
        assertEquals("第一讲 故意杀人罪", ((TextView) rv.getChildAt(0).findViewById(R.id.has_study_tv)).getText().toString());
        rv.getChildAt(0).performClick();
        assertEquals(WatchCourseActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // tt_right_iv switches the list into edit mode, where all_cb and the delete count apply.
        a.findViewById(R.id.tt_right_iv).performClick();
        TestSupport.idle();
        CheckBox all = a.findViewById(R.id.all_cb);
        // The box is marked pressed, as a real tap would leave it, before it is checked. Checking
        // it selects both rows, giving "（2）".
        all.setPressed(true);
        all.setChecked(true);
        assertEquals("删除（2）", ((TextView) a.findViewById(R.id.delete_btn)).getText().toString());
        TestSupport.idle();
        // Leaving and re-entering edit mode must reset the selection. The box comes back unchecked
        // and the button has no count.
        a.findViewById(R.id.tt_right_tv).performClick();
        TestSupport.idle();
        a.findViewById(R.id.tt_right_iv).performClick();
        TestSupport.idle();
        assertFalse(all.isChecked());
        assertEquals("删除", ((TextView) a.findViewById(R.id.delete_btn)).getText().toString());
        all.setChecked(true);
        a.findViewById(R.id.delete_btn).performClick();
        // Waits until the adapter holds one item and a view with id tv exists.
        TestSupport.await(() -> rv.getAdapter().getItemCount() == 1 && a.findViewById(R.id.tv) != null);
        // No listening record for st3051 remains on the server after the delete.
        assertTrue(server.list("listenRecords").toString().indexOf("st3051") < 0);
    }

    /** Downloads a row's material through 150 and DownloadService; returns the file in the shown folder. */
    private static File download(Activity a, int row, String filename) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // down_view asks for a download by starting DownloadService.
        rv.getChildAt(row).findViewById(R.id.down_view).performClick();
        ShadowActivity sa = shadowOf(a);
        TestSupport.await(() -> sa.peekNextStartedService() != null);
        // Robolectric does not run started services, so the service is built from the captured
        // intent and driven with flags 0 and startId 1.
        Robolectric.buildService(DownloadService.class, sa.getNextStartedService()).create().startCommand(0, 1);
        // The row's downType reaching 3 is the state every download in these tests waits for.
        TestSupport.await(() -> materials(rv).getItem(row).getDownType() == 3);
        assertEquals("文件存储位置：" + AppUtils.getInstance().getKJPath(), ((TextView) a.findViewById(R.id.file_add_tv)).getText().toString());
        // Returns only the expected path, and callers check its length. The label above must show
        // the same folder.
        return new File(AppUtils.getInstance().getKJPath(), filename);
    }

    private static ElDataAdapter materials(RecyclerView rv) {
        return (ElDataAdapter) rv.getAdapter();
    }

    /** A class's materials download to the shown folder. */
    @Test
    public void classMaterialDownloadsToTheShownPath() {
        user("13800000306");
        order("st3061", "s301", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElDataActivity.class).putExtra("studentId", "st3061");
        ElDataActivity a = Robolectric.buildActivity(ElDataActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.await(() -> rv.getChildCount() == 2);
        assertEquals("民法讲义.pdf", ((TextView) rv.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // The downloaded handout must be 30720 bytes.
        assertEquals(30720, download(a, 0, "民法讲义.pdf").length());
        // Subject position 1 narrows the list to one row, and position 0 brings back both. The
        // order 1 then 0 checks both directions.
        for (int pos : new int[]{1, 0}) {
            a.findViewById(R.id.one_rl).performClick();
            RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
            BaseQuickAdapter<?, ?> sa = (BaseQuickAdapter<?, ?>) subjects.getAdapter();
            sa.getOnItemClickListener().onItemClick(sa, subjects, pos);
            TestSupport.await(() -> rv.getChildCount() == (pos == 0 ? 2 : 1));
        }
    }

    /** Open exam materials filter by type and download; they then list under my downloaded materials. */
    @Test
    public void openMaterialsFilterDownloadAndShowAsDownloaded() {
        user("13800000307");
        // The activity reads classify_id from MMKV when it loads, so it must be set before
        // building.
        MMKVUtils.getInstance().put("classify_id", "1");
        OpenElDataActivity a = Robolectric.buildActivity(OpenElDataActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.await(() -> materials(rv).getData().size() == 2);
        a.findViewById(R.id.two_rl).performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> ta = (BaseQuickAdapter<?, ?>) types.getAdapter();
        assertEquals(3, ta.getItemCount());
        // The type popup lists three entries. Position 2 leaves one material and sets the type
        // label.
        ta.getOnItemClickListener().onItemClick(ta, types, 2);
        TestSupport.await(() -> materials(rv).getData().size() == 1);
        assertEquals("押题", ((TextView) a.findViewById(R.id.two_tv)).getText().toString());
        assertEquals(40960, download(a, 0, "民法押题卷.pdf").length());

        // A fresh LocalNewElDataActivity lists the file just downloaded. Its title has no
        // extension, and its downType is 3.
        LocalNewElDataActivity mine = Robolectric.buildActivity(LocalNewElDataActivity.class).setup().get();
        RecyclerView local = mine.findViewById(R.id.rv);
        TestSupport.await(() -> materials(local).getData().size() == 1);
        assertEquals("民法押题卷", materials(local).getItem(0).getTitle());
        assertEquals(3, materials(local).getItem(0).getDownType());
    }

    /** Open materials: a later page adds only its own rows, each titled once. */
    @Test
    public void openMaterialsLoadTheNextPage() {
        user("13800000308");
        MMKVUtils.getInstance().put("classify_id", "9");
        synchronized (server) {
            // Eleven materials under project "9". Their title and filename differ only by ".pdf".
            for (int i = 1; i <= 11; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", "m9" + i);
                m.addProperty("title", "讲义" + i);
                m.addProperty("filename", "讲义" + i + ".pdf");
                m.addProperty("fileFormat", "pdf");
                m.addProperty("fileSize", 1);
                m.addProperty("materialType", "1");
                m.addProperty("projectId", "9");
                m.addProperty("classesId", "");
                server.list("materials").add(m);
            }
        }
        OpenElDataActivity a = Robolectric.buildActivity(OpenElDataActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The first load shows at least ten rows. Only the load-more request below brings the
        // total past ten.
        TestSupport.await(() -> materials(rv).getData().size() >= 10);
        materials(rv).getLoadMoreModule().loadMoreToLoading();
        TestSupport.await(() -> materials(rv).getData().size() > 10);
        // Flushes any further callbacks, so a page appended twice would show in the exact count of
        // 11.
        TestSupport.idle();
        assertEquals(11, materials(rv).getData().size());
        // getTitle returns the filename value here, not the seeded title.
        assertEquals("讲义1.pdf", materials(rv).getItem(0).getTitle());
        assertEquals("讲义11.pdf", materials(rv).getItem(10).getTitle());
    }
}
