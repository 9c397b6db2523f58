/*
 * Drives the course screen's cache button under Robolectric, with the shadow ConnectivityManager
 * set to no network, mobile data or Wi-Fi, and checks the warning dialog, the data-use
 * confirmation and the download popup. The second test picks the first lesson in the popup and
 * waits until DBManager holds a completed download row for chapter ch1021. It then follows the
 * popup's jump link into DlVideoDetailsActivity and from there into a new WatchCourseActivity that
 * plays the saved file. The lesson's entry in the shared server's "media" list is removed while
 * the file plays and put back in a finally block, so later tests see the seeded list again.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.my.DlVideoDetailsActivity;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Caching lessons from the 目录 tab (network checks, DlCoursePop, ADownloadManager) and playing them offline.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {
    /**
     * Application context used for DBManager queries, the connectivity service and the start
     * intents.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Touches the shared test server before logging in; login and the helpers below all reach
        // it through this same call.
        TestSupport.server();
        TestSupport.login("13800000301");
        // Resets the 4G allowance on the download manager instance, so the mobile-data test can
        // assert it is still false before the user confirms.
        ADownloadManager.getInstance().setCan4G(false);
    }

    /** No network only warns; on mobile data the popup opens after the user accepts the data use. */
    @Test
    public void noNetworkWarnsAndMobileDataAsksFirst() {
        WatchCourseActivity a = startCourse();
        // With no active network, the click may show only the no-network dialog; the assertion
        // below checks that no popup was opened.
        network(null);
        a.findViewById(R.id.down_tv).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog(), "当前无网络"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);

        network(ConnectivityManager.TYPE_MOBILE);
        // Runs queued main-looper work so the screen sees the new mobile network before the second
        // click.
        TestSupport.idle();
        a.findViewById(R.id.down_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog, "你正在使用非WIFI网络，缓存视频会产生手机流量，是否继续？"));
        // The allowance stays false while the confirmation is only showing; pressing the confirm
        // button both sets it and opens the popup.
        assertFalse(ADownloadManager.getInstance().isCan4G());
        find(dialog, "确定").performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(ADownloadManager.getInstance().isCan4G());
    }

    /** A lesson picked in the popup is copied into the cache folder; its detail page plays it with the media gone from the server. */
    @Test
    public void cachedLessonPlaysOffline() {
        // Wi-Fi is set before the screen starts, so the click goes straight to the popup without
        // the data-use question.
        network(ConnectivityManager.TYPE_WIFI);
        WatchCourseActivity a = startCourse();
        a.findViewById(R.id.down_tv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = pop.getContentView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Calls the adapter's item listener directly for position 0, the first lesson in the popup
        // list.
        adapter.getOnItemClickListener().onItemClick(adapter, rv, 0);
        // The download finishes asynchronously, so this polls until exactly one Complete row
        // exists for chapter ch1021.
        TestSupport.await(() -> DBManager.getAllDlInfoByChapterStatus(ctx, "ch1021", AliyunDownloadMediaInfo.Status.Complete).size() == 1);
        AliyunDownloadMediaInfo info = DBManager.getAllDlInfoByChapterStatus(ctx, "ch1021", AliyunDownloadMediaInfo.Status.Complete).get(0);
        // The saved file must hold all 98304 bytes, and the row must point at lesson series
        // ls10211.
        assertEquals(98304, new File(info.getSavePath()).length());
        assertEquals("ls10211", info.getCourseSeriesId());

        pop.getContentView().findViewById(R.id.jump_tv).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DlVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        DlVideoDetailsActivity d = Robolectric.buildActivity(DlVideoDetailsActivity.class, details).setup().get();
        // Takes the lesson's server media entry away, so playback can only come from the local
        // file; the entry is kept so the finally block can restore it.
        JsonObject media = removeMedia("v10211");
        try {
            TestSupport.await(() -> find(d.findViewById(R.id.rv), "第一讲 故意杀人罪") != null);
            ((View) find(d.findViewById(R.id.rv), "第一讲 故意杀人罪").getParent()).performClick();
            Intent offline = shadowOf(d).getNextStartedActivity();
            // The details screen passes the saved file's path on as the "path" extra.
            assertEquals(info.getSavePath(), offline.getStringExtra("path"));
            WatchCourseActivity w = Robolectric.buildActivity(WatchCourseActivity.class, offline).setup().get();
            BKVideoView video = w.findViewById(R.id.top_cl);
            TestSupport.await(video::isPlaying);
            // Advances the main looper by ten seconds; the position must land in [10000, 11000)
            // ms, showing that playback actually ran from the start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue(video.getCurrentPosition() >= 10000 && video.getCurrentPosition() < 11000);
        } finally {
            // Locks the server object, as removeMedia does, while the list is changed.
            synchronized (TestSupport.server()) {
                TestSupport.server().list("media").add(media);
            }
        }
    }

    /**
     * Opens the course screen for course c102 with fromType 1 and no series id, then waits until
     * the cache button is visible.
     */
    private WatchCourseActivity startCourse() {
        PlayerLatestBean.DataDTO data = new PlayerLatestBean.DataDTO();
        data.setCourseId("c102");
        data.setFromType(1);
        Intent intent = new Intent(ctx, WatchCourseActivity.class);
        intent.putExtra("data", data);
        WatchCourseActivity a = WatchCourseActivityTest.replyFirst(intent);
        TestSupport.await(() -> a.findViewById(R.id.down_tv) != null && a.findViewById(R.id.down_tv).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * A null type clears the active network; any other value installs a connected NetworkInfo of
     * that ConnectivityManager type, with subtype 0 and marked available.
     */
    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Removes and returns the first "media" entry whose mediaId matches, under the server lock. If
     * none matches it throws an AssertionError carrying the id, so a missing seed fails the test.
     */
    private static JsonObject removeMedia(String mediaId) {
        synchronized (TestSupport.server()) {
            JsonArray list = TestSupport.server().list("media");
            for (int i = 0; i < list.size(); i++) {
                if (mediaId.equals(list.get(i).getAsJsonObject().get("mediaId").getAsString())) {
                    return list.remove(i).getAsJsonObject();
                }
            }
        }
        throw new AssertionError(mediaId);
    }

    /**
     * Searches the dialog's decor view, so both its text and its buttons can be found.
     */
    private static TextView find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none does.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
