/*
 * Checks the trial-lesson screen OpenDetailsActivity. One test waits for course c101 to load,
 * plays its first lesson on Robolectric's main looper clock, and then stops the activity to check
 * the listening record saved on the server. The other opens course c103, which has no chapters,
 * and expects the screen to close with a toast.
 */
package com.seltano.androidapp.course;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.aliyun.view.BKVideoView;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A trial lesson (OpenDetailsActivity) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("13800000181");
    }

    @Test
    public void trialLessonPlaysOnTheClockAndSavesProgressOnStop() {
        ActivityController<OpenDetailsActivity> c = Robolectric.buildActivity(OpenDetailsActivity.class, intent("c101")).setup();
        OpenDetailsActivity a = c.get();
        BKVideoView video = a.findViewById(R.id.top_cl);
        // The title shows once the first lesson has been loaded into the player.
        TestSupport.await(() -> "第一讲 民事法律关系概述".equals(((TextView) video.findViewById(R.id.title_tv)).getText().toString()));
        assertEquals("民法总则试听课", ((TextView) a.findViewById(R.id.bk_name_tv)).getText().toString());
        TestSupport.awaitIntro(a, "民法总则核心考点精讲");
        // The 课程目录 page is built after the details came, and shows the chapter kept for it.
        ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.vp2)).setCurrentItem(1, false);
        // One item in the catalogue page's adapter is the single chapter of c101.
        TestSupport.await(() -> a.getSupportFragmentManager().findFragmentByTag("f1") != null && a.getSupportFragmentManager()
                .findFragmentByTag("f1").getView() != null && ((androidx.recyclerview.widget.RecyclerView) a.getSupportFragmentManager()
                .findFragmentByTag("f1").getView()).getAdapter().getItemCount() == 1);

        a.findViewById(R.id.study_btn).performClick();
        TestSupport.await(video::isPlaying);
        // Advancing the main looper by 30 seconds moves playback with it, so the position lands
        // between 30000 and 31000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(video.getCurrentPosition() >= 30000 && video.getCurrentPosition() < 31000);

        // Pausing and stopping the activity triggers the progress save; the record arrives
        // asynchronously, hence the await.
        c.pause().stop();
        TestSupport.await(() -> record("ls10111") != null);
        // The saved duration equals the player position in milliseconds at the moment of stopping.
        assertEquals(video.getCurrentPosition(), record("ls10111").get("duration").getAsLong());
        assertEquals("c101", record("ls10111").get("courseId").getAsString());
    }

    @Test
    public void courseWithoutChaptersClosesWithToast() {
        OpenDetailsActivity a = Robolectric.buildActivity(OpenDetailsActivity.class, intent("c103")).setup().get();
        TestSupport.await(a::isFinishing);
        assertEquals("该课程下无章节", ShadowToast.getTextOfLatestToast());
    }

    private static Intent intent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", "");
        return intent;
    }

    /** The stand-in's latest listening record of a lesson. */
    static JsonObject record(String lessonId) {
        JsonObject last = null;
        synchronized (TestSupport.server()) {
            for (JsonElement e : TestSupport.server().list("listenRecords")) {
                if (lessonId.equals(e.getAsJsonObject().get("courseSeriesId").getAsString())) last = e.getAsJsonObject();
            }
        }
        return last;
    }
}
