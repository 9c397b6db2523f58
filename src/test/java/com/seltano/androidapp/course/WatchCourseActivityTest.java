/*
 * Opens WatchCourseActivity for course c102 with a chosen lesson series and checks where it
 * resumes, which lesson plays next and what it records. Tests seed two sources: a listening record
 * posted to the test server and WatchHistoryEntity rows in the local DBManager database. They then
 * read back the player's position and title, the local history table and the server's "playErrors"
 * list. replyFirst is shared with VideoCacheTest.
 */
package com.seltano.androidapp.course;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.WatchHistoryEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recorded lesson (WatchCourseActivity): local history merged with the server's, next lesson, errors.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchCourseActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("13800000271");
    }

    /** A local row newer than the server's record moves the learning mark and the start point; an older one is dropped. */
    @Test
    public void resumesWhereTheNewerHistorySays() {
        // The server record for ls10212 is 60 s old, the local ls10212 row is 120 s old and so
        // loses, and the local ls10211 row is only 1 s old. The newest entry wins, so the screen
        // opens ls10211 at 123000 ms.
        long now = System.currentTimeMillis();
        TestSupport.post("coursera/listening/record/save", "{\"courseSeriesId\":\"ls10212\",\"duration\":300000,\"courseId\":\"c102\","
                + "\"learnDuration\":60000,\"time\":" + (now - 60000) + "}", DBManager.getToken(ctx));
        DBManager.insertHistory(ctx, new WatchHistoryEntity("ls10212", String.valueOf(now - 120000), "100000"));
        DBManager.insertHistory(ctx, new WatchHistoryEntity("ls10211", String.valueOf(now - 1000), "123000"));

        WatchCourseActivity a = start("ls10212");
        BKVideoView video = a.findViewById(R.id.top_cl);
        TestSupport.await(() -> video.getCurrentPosition() == 123000);
        assertEquals("第一讲 故意杀人罪", title(video));
        // The older local row for ls10212 is deleted rather than kept.
        assertNull(history("ls10212"));

        // Another lesson picked from the 目录 list plays.
        RecyclerView menu = a.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.rv);
        // Row 0 of the outer list is a chapter that holds its own lesson list; row 1 of that inner
        // list is the second lesson.
        RecyclerView lessons = row(menu, 0).findViewById(R.id.rv);
        row(lessons, 1).performClick();
        TestSupport.await(() -> "第二讲 故意伤害罪".equals(title(video)));
    }

    /** Next moves through the flattened lessons, records the finished one, reports a broken source (146), and stops at the end. */
    @Test
    public void nextLessonThenPlayErrorThenNoNext() {
        // A fresh local row with progress 0 makes ls10221 the lesson to open.
        DBManager.insertHistory(ctx, new WatchHistoryEntity("ls10221", String.valueOf(System.currentTimeMillis()), "0"));
        BKVideoView video = start("ls10221").findViewById(R.id.top_cl);
        TestSupport.await(() -> "第三讲 盗窃罪".equals(title(video)));
        View next = video.findViewById(R.id.next_tv);
        assertEquals(View.VISIBLE, next.getVisibility());
        video.findViewById(R.id.play_tv).performClick();
        TestSupport.await(video::isPlaying);
        // Lets the lesson play for five seconds of main-looper time before moving on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        next.performClick();
        // Lesson ls10222 has a broken source, so this waits until the server has stored a play
        // error for it.
        TestSupport.await(() -> playError("ls10222"));
        // The finished lesson's local row now holds 720000. The next button is hidden on this last
        // lesson, and clicking it anyway only shows a toast.
        assertEquals("720000", history("ls10221").getLeanDuration());
        assertEquals(View.GONE, next.getVisibility());
        next.performClick();
        assertEquals("暂无下一讲", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the start intent for course c102 with the given series, fromType 1 and studentId st1.
     */
    private WatchCourseActivity start(String seriesId) {
        PlayerLatestBean.DataDTO data = new PlayerLatestBean.DataDTO();
        data.setCourseId("c102");
        data.setCourseSeriesId(seriesId);
        data.setFromType(1);
        Intent intent = new Intent(ctx, WatchCourseActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("studentId", "st1");
        return replyFirst(intent);
    }

    /** Starts the screen with the course reply (48) in before the 目录 page is built, as from the start command. */
    static WatchCourseActivity replyFirst(Intent intent) {
        // Stops short of visible(). The await polls until the title TextView has text, and only
        // then is the activity made visible.
        ActivityController<WatchCourseActivity> c = Robolectric.buildActivity(WatchCourseActivity.class, intent).create().start().postCreate(null).resume();
        TestSupport.await(() -> ((TextView) c.get().findViewById(R.id.f_title_tv)).length() > 0);
        return c.visible().get();
    }

    private static View row(RecyclerView rv, int i) {
        // Measures and lays out the list in a 1080x5000 box so it creates child views; without a
        // layout pass getChildAt returns null. The index counts laid-out children, which match
        // adapter positions while the list sits at the top.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.getChildAt(i);
    }

    private static String title(BKVideoView video) {
        return ((TextView) video.findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Linear scan of the local history table; returns null when no row has that section id.
     */
    private WatchHistoryEntity history(String sectionId) {
        for (WatchHistoryEntity e : DBManager.getAllWatchHistory(ctx)) {
            if (e.getSectionId().equals(sectionId)) return e;
        }
        return null;
    }

    /**
     * Scans the server's "playErrors" list under the server lock for an entry with the given
     * courseSeriesId.
     */
    private static boolean playError(String seriesId) {
        synchronized (TestSupport.server()) {
            for (JsonElement e : TestSupport.server().list("playErrors")) {
                if (seriesId.equals(e.getAsJsonObject().get("courseSeriesId").getAsString())) return true;
            }
        }
        return false;
    }
}
