/*
 * Tests handout downloads for course c102. CourseHandoutFragment lists the files, and a click on a
 * row's down_view starts DownloadService. Robolectric only records that start, so the test builds
 * the service and feeds it each recorded command itself. DownLoadTask is also run directly on a
 * partly written file. The expected bytes come straight from the URLs returned by the courseware
 * list, and in these tests the adapter's first item has downType 0 before download, 2 once paused
 * and 3 once complete.
 */
package com.seltano.androidapp.course;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.base.download.DownLoadListener;
import com.seltano.androidapp.course.adapter.CourseHandoutAdapter;
import com.seltano.androidapp.course.bean.WatchKjListBean;
import com.seltano.androidapp.base.download.DownLoadTask;
import com.seltano.androidapp.base.download.DownloadService;
import com.zjjy.comment.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lesson handouts (CourseHandoutFragment, DownloadService, DownLoadTask) from the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HandoutDownloadTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.login("13800000291");
    }

    /** Start, pause and resume through the handout tab and the service; the list follows the local broadcasts. */
    @Test
    public void handoutDownloadsPausesAndResumesToTheFullFile() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CourseHandoutFragment.newInstance("c102")).commitNow();
        RecyclerView rv = a.findViewById(R.id.rv);
        // All three handouts are bound before the first row is used.
        TestSupport.await(() -> rv.getChildCount() == 3);
        assertEquals(0, pdf(rv).getDownType());

        rv.getChildAt(0).findViewById(R.id.down_view).performClick();
        Intent start = shadowOf(a).getNextStartedService();
        assertEquals("0x01", start.getAction());
        // create() runs onCreate only; each startCommand then delivers one intent with a rising
        // start id.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create();
        service.startCommand(0, 1);
        // The pause is a copy of the start intent with action 0x02, so it names the same file.
        Intent pause = new Intent(start).setAction("0x02");
        service.withIntent(pause).startCommand(0, 2);
        TestSupport.await(() -> pdf(rv).getDownType() == 2);

        // Clicking the paused row records a new start, which goes to the same service instance so
        // it can carry on with the paused file.
        rv.getChildAt(0).findViewById(R.id.down_view).performClick();
        service.withIntent(shadowOf(a).getNextStartedService()).startCommand(0, 3);
        TestSupport.await(() -> pdf(rv).getDownType() == 3);
        // The finished file under the handout path must match the server copy byte for byte.
        assertArrayEquals(bytes(url("刑法分则讲义.pdf")), Files.readAllBytes(new File(AppUtils.getInstance().getKJPath(), "刑法分则讲义.pdf").toPath()));
    }

    /** A partial file on disk is completed with a Range request from where it ends. */
    @Test
    public void downLoadTaskResumesAPartialFile() throws Exception {
        String url = url("刑法真题汇编.zip");
        byte[] full = bytes(url);
        File file = new File(AppUtils.getInstance().getKJPath(), "刑法真题汇编.zip");
        file.getParentFile().mkdirs();
        // Only the first 5000 bytes are written, leaving the rest for the task to fetch.
        Files.write(file.toPath(), Arrays.copyOf(full, 5000));
        String[] result = new String[1];
        new DownLoadTask(new DownLoadListener() {
            public void onProgress(String fileName, int progress) {
            }

            public void onSuccess(String fileName) {
                result[0] = "success";
            }

            public void onFailed(String fileName) {
                result[0] = "failed";
            }

            public void onPaused(String fileName, int progress) {
                result[0] = "paused";
            }

            public void onCanceled(String fileName) {
                result[0] = "canceled";
            }
        }).execute(url, "kj1022", file.getName());
        // The listener runs off the test thread, so the outcome is polled instead of read
        // directly.
        TestSupport.await(() -> result[0] != null);
        assertEquals("success", result[0]);
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
    }

    private static WatchKjListBean.DataDTO pdf(RecyclerView rv) {
        // Item 0 is the row clicked in the first test.
        return ((CourseHandoutAdapter) rv.getAdapter()).getData().get(0);
    }

    private static String url(String name) {
        // The courseware list is posted without a token, and the URL is picked by file name. A
        // name not in the list fails the test with that name.
        for (com.google.gson.JsonElement e : TestSupport.post("coursera/course/courseware/list", "{\"courseId\":\"c102\"}", null).getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            if (name.equals(o.get("name").getAsString())) return o.get("url").getAsString();
        }
        throw new AssertionError(name);
    }

    private static byte[] bytes(String url) throws Exception {
        // A plain request without a Range header returns the whole file to compare against.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
