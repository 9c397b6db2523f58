/*
 * Exercises the live-class screens through CommonUtils.jumpToLive, which chooses the activity from
 * a LiveBean and the type argument, and through static PelvadorSDK calls that log out, mute, kick
 * or start a room. A test turns a seeded entry of the server's "lives" list into a LiveBean with
 * live(), optionally with another webinarId, and jump() then captures the intent jumpToLive starts
 * from a plain host activity built by started(). joinLive builds the live screen, calls
 * loginByThirdId and waits for the cover to hide; send types a chat message and returns the latest
 * toast. Replay tests seed a position with saveRecord and, after pausing, read progress from the
 * server's "listenRecords" list.
 */
package com.seltano.androidapp.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvador.business.PelvadorSDK;
import com.seltano.androidapp.R;
import com.seltano.androidapp.TestSupport;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.ScoreDialogFragment;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.pelvador.PelvadorLiveActivity;
import com.seltano.androidapp.pelvador.PelvadorPlayBackActivity;
import com.zjjy.comment.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live classes (PelvadorLiveActivity), not started lives (H5LiveNoStartDetailsActivity) and replays
 * (LivePlayBackActivity, PelvadorPlayBackActivity) against the API and live SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    /**
     * Application context, used for the DBManager calls and the connectivity service.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        // Every test acts as this user; saveRecord posts with the token stored by this login.
        TestSupport.login("13800000201");
    }

    @After
    public void tearDown() {
        // Glide.tearDown drops the Glide singleton after each test, so the next test starts with a
        // new Glide instance.
        Glide.tearDown();
    }

    /** jumpToLive: not started or live -> live SDK screen (webinarId) or studio page; replay -> SDK or VOD replay; ended -> a toast. */
    @Test
    public void jumpToLiveRoutesByState() {
        // The seeded ids 201 to 206 each stand for a different live state; each assertion pins the
        // screen jumpToLive picks for one of them.
        assertEquals(PelvadorLiveActivity.class.getName(), jump(live("201", null), 0, "").getComponent().getClassName());
        Intent sdk = jump(live("203", null), 1, "s1");
        assertEquals(PelvadorLiveActivity.class.getName(), sdk.getComponent().getClassName());
        // With null passed to live(), the webinarId comes from the seeded record ("wb203") and is
        // carried in the "data" parcelable.
        assertEquals("wb203", sdk.<LiveBean>getParcelableExtra("data").getWebinarId());
        assertEquals(H5LiveNoStartDetailsActivity.class.getName(), jump(live("202", null), 0, "").getComponent().getClassName());
        Intent vod = jump(live("204", null), 1, "s1");
        // The replay intent passes through the id, the type and the studentId given to jump().
        assertEquals(LivePlayBackActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("204", vod.getStringExtra("id"));
        assertEquals(1, vod.getIntExtra("type", 0));
        assertEquals("s1", vod.getStringExtra("studentId"));
        Intent sdkReplay = jump(live("205", null), 1, "s1");
        assertEquals(PelvadorPlayBackActivity.class.getName(), sdkReplay.getComponent().getClassName());
        // The live SDK replay intent carries type 2 although jump() was given type 1.
        assertEquals(2, sdkReplay.getIntExtra("type", 0));
        // For the ended live nothing is started, so started() returns null and only a toast is
        // shown.
        assertNull(jump(live("206", null), 0, ""));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }

    /** The live plays, the definition switches, a question comes back into the 问答 list, the first stop asks for a rating (once). */
    @Test
    public void joinsALiveAsksAQuestionAndRatesOnce() {
        PelvadorLiveActivity a = joinLive(live("203", "wb203"));
        assertEquals("申论直播课", text(a, R.id.name_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.chat_view).getVisibility());
        // The definition popup lists three entries; item 1 is chosen by calling the adapter's
        // item-click listener, and the label changes to it.
        assertEquals("原画", text(a, R.id.fluency_tv));
        a.findViewById(R.id.fluency_tv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        BaseQuickAdapter<?, ?> definitions = (BaseQuickAdapter<?, ?>) ((RecyclerView) pop.getContentView().findViewById(R.id.rv)).getAdapter();
        assertEquals(3, definitions.getItemCount());
        definitions.getOnItemClickListener().onItemClick(definitions, pop.getContentView(), 1);
        TestSupport.idle();
        assertEquals("超清", text(a, R.id.fluency_tv));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // Tab 1 shows the intro text; going back to tab 0 must bring the chat view back.
        tabs.getTabAt(1).select();
        TestSupport.awaitIntro(a, "申论大作文写作");
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, a.findViewById(R.id.chat_view).getVisibility());

        // The question comes back as the only chat row, and the input field is cleared after
        // sending.
        send(a, "行政诉讼的期限是多久？");
        RecyclerView list = a.findViewById(R.id.chat_rv);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("", text(a, R.id.text_chat_content));

        // Two pause-and-play cycles; afterwards exactly one ScoreDialogFragment is in the fragment
        // manager, so a second stop does not ask again.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.play_iv).performClick();
            TestSupport.idle();
            a.findViewById(R.id.play_iv).performClick();
            TestSupport.idle();
        }
        long ratings = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScoreDialogFragment).count();
        assertEquals(1, ratings);
    }

    /** Sending needs the live SDK login, a non-empty text and no mute; the mute of one viewer and of all is lifted again. */
    @Test
    public void questionChecksAndMuteBranches() {
        PelvadorLiveActivity a = joinLive(live("203", "wb-mute"));
        // After logging out of the SDK, sending stops at the login check; after loginByThirdId, a
        // text of only spaces counts as empty.
        PelvadorSDK.logout();
        assertEquals("请先登录", send(a, "问题"));
        CommonUtils.getInstance().loginByThirdId(a);
        assertEquals("发送的消息不能为空", send(a, "  "));

        // Muting this viewer in the room shows a toast, puts a label over the chat and refuses
        // sending; lifting the mute hides the label again.
        PelvadorSDK.forbidChat("wb-mute", true);
        TestSupport.idle();
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertEquals("您暂时不能参与课堂讨论~", text(a, R.id.chat_flag_tv));
        assertEquals("你被禁言了", send(a, "问题"));
        PelvadorSDK.forbidChat("wb-mute", false);
        TestSupport.idle();
        assertEquals("您已被解除禁言", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.chat_flag_tv).getVisibility());

        // A room-wide mute uses its own label but refuses sending with the same toast; after it is
        // lifted, a question goes through and comes back as one row.
        PelvadorSDK.forbidAllChat("wb-mute", true);
        TestSupport.idle();
        assertEquals("暂未开启课堂讨论~", text(a, R.id.chat_flag_tv));
        assertEquals("你被禁言了", send(a, "问题"));
        PelvadorSDK.forbidAllChat("wb-mute", false);
        TestSupport.idle();
        assertEquals("解除全员禁言", ShadowToast.getTextOfLatestToast());
        send(a, "可以提问了吗");
        RecyclerView list = a.findViewById(R.id.chat_rv);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** A viewer removed from the room, here while watching full screen, gets a dialog that closes the live; joining again is refused the same way. */
    @Test
    public void kickedOutClosesTheLive() {
        PelvadorLiveActivity a = joinLive(live("203", "wb-kick"));
        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // the manifest's, which Robolectric leaves unset
        // Fullscreen switches to landscape, so the kick arrives while the screen is in landscape.
        a.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        PelvadorSDK.kickOut("wb-kick");
        TestSupport.idle();
        // Confirming the removal dialog finishes the live screen.
        confirmDialog("您已被移出直播间，看看别的课吧");
        assertTrue(a.isFinishing());

        // Built directly instead of through joinLive, so neither loginByThirdId nor the cover wait
        // runs before the refusal dialog is checked on the same room.
        PelvadorLiveActivity again = Robolectric.buildActivity(PelvadorLiveActivity.class, jump(live("203", "wb-kick"), 0, "")).setup().get();
        TestSupport.idle();
        confirmDialog("您已被移出直播间，看看别的课吧");
        assertTrue(again.isFinishing());
    }

    /** A join error is shown and reported (146) with the live's id. */
    @Test
    public void joinErrorIsReported() {
        // Counting existing reports first means the new one is found at index before.
        int before = TestSupport.server().list("playErrors").size();
        // The empty webinarId goes straight to actionStart with type 0, bypassing jumpToLive, and
        // the join fails with a toast and a report.
        PelvadorLiveActivity a = Robolectric.buildActivity(PelvadorLiveActivity.class,
                started(host -> PelvadorLiveActivity.actionStart(host, live("203", ""), 0))).setup().get();
        TestSupport.await(() -> TestSupport.server().list("playErrors").size() == before + 1);
        assertEquals("直播间不存在", ShadowToast.getTextOfLatestToast());
        JsonObject report = TestSupport.server().list("playErrors").get(before).getAsJsonObject();
        assertEquals("203", report.get("courseId").getAsString());
    }

    /** A live SDK live not started shows the label on its cover until it starts; a web studio live opens its studio, or says it has not started. */
    @Test
    public void notStartedLives() {
        // The live SDK screen for 201 keeps its cover, hides the big play button and shows the
        // not-started label; starting the room "wb201" hides the cover.
        PelvadorLiveActivity sdkLive = Robolectric.buildActivity(PelvadorLiveActivity.class, jump(live("201", null), 0, "")).setup().get();
        TestSupport.await(() -> sdkLive.findViewById(R.id.no_start_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sdkLive.findViewById(R.id.big_play_iv).getVisibility());
        assertEquals(View.VISIBLE, sdkLive.findViewById(R.id.cover_rl).getVisibility());
        ((TabLayout) sdkLive.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestSupport.awaitIntro(sdkLive, "行政法高频考点串讲");
        PelvadorSDK.startLive("wb201");
        TestSupport.idle();
        assertEquals(View.GONE, sdkLive.findViewById(R.id.cover_rl).getVisibility());

        // Live 202 opens the studio details screen, whose name and teacher fields fill in from the
        // server.
        H5LiveNoStartDetailsActivity studio = Robolectric.buildActivity(H5LiveNoStartDetailsActivity.class, jump(live("202", null), 0, "")).setup().get();
        TestSupport.await(() -> "公共基础知识直播".equals(text(studio, R.id.name_tv)));
        assertEquals("讲师：李老师", text(studio, R.id.teacher_name_tv));
        TestSupport.awaitIntro(studio, "公共基础知识答疑");
        // The big play button opens H5LiveActivity on the studio URL and finishes the details
        // screen.
        studio.findViewById(R.id.big_play_iv).performClick();
        Intent web = shadowOf(studio).getNextStartedActivity();
        assertEquals(H5LiveActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://studio.app-host.example/room/202", web.getStringExtra("url"));
        assertTrue(studio.isFinishing());

        LiveBean noUrl = live("202", null);
        // With an empty studio URL the same tap only shows a not-started toast.
        noUrl.setStudioUrl("");
        H5LiveNoStartDetailsActivity waiting = Robolectric.buildActivity(H5LiveNoStartDetailsActivity.class, jump(noUrl, 0, "")).setup().get();
        waiting.findViewById(R.id.big_play_iv).performClick();
        assertEquals("直播暂未开始", ShadowToast.getTextOfLatestToast());
    }

    /** A replay resumes at the saved position (from the start when 500 ms or less are left), saves progress when left, and caches. */
    @Test
    public void replayResumesSavesProgressAndCaches() throws InterruptedException {
        // Saved at 3,599,600 ms, the replay opens at position 0; the wait on time_tv makes sure
        // the video has loaded before the position is read.
        saveRecord("204", 3599600);
        ActivityController<LivePlayBackActivity> nearEnd = Robolectric.buildActivity(LivePlayBackActivity.class, jump(live("204", null), 1, "s204")).setup();
        BKVideoView restart = nearEnd.get().findViewById(R.id.top_cl);
        TestSupport.await(() -> !"00:00/00:00".equals(((TextView) restart.findViewById(R.id.time_tv)).getText().toString()));
        assertEquals(0, restart.getCurrentPosition());
        // The first screen is taken through pause, stop and destroy before the next record is
        // saved and a second screen opens.
        nearEnd.pause().stop().destroy();

        saveRecord("204", 1200000);
        ActivityController<LivePlayBackActivity> c = Robolectric.buildActivity(LivePlayBackActivity.class, jump(live("204", null), 1, "s204")).setup();
        LivePlayBackActivity a = c.get();
        BKVideoView video = a.findViewById(R.id.top_cl);
        // A saved position of 1,200,000 ms (20:00) is where playback resumes.
        TestSupport.await(() -> video.getCurrentPosition() == 1200000);
        assertEquals("刑法直播回放", text(a, R.id.name_tv));
        TestSupport.awaitIntro(a, "刑法总则梳理");
        // changePlay toggles playback, then 5 s of looper time and 2.1 s of wall-clock time pass;
        // the saved duration must then be at least 1,200,000 + 5,000 = 1,205,000 ms.
        video.changePlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(2100);
        // Counting records before pausing locates the one written when the screen is left.
        int records = TestSupport.server().list("listenRecords").size();
        c.pause().stop();
        TestSupport.await(() -> TestSupport.server().list("listenRecords").size() == records + 1);
        JsonObject saved = TestSupport.server().list("listenRecords").get(records).getAsJsonObject();
        assertEquals("s204", saved.get("studentId").getAsString());
        assertTrue(saved.get("duration").getAsLong() >= 1205000);
        // Brought back to the foreground so that the download button can be used.
        c.start().resume();

        // A connected mobile network together with setCan4G(false) makes the download first ask
        // about data use, then ask to confirm the caching.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ADownloadManager.getInstance().setCan4G(false);
        a.findViewById(R.id.down_tv).performClick();
        confirmDialog("你正在使用非WIFI网络，缓存视频会产生手机流量，是否继续？");
        confirmDialog("确认缓存");
        // Caching writes one chapter for "204" and a download entry with the replay's media id and
        // title.
        assertEquals(1, DBManager.getAllChapterByBk(ctx, "204").size());
        assertEquals("vl204", DBManager.getAllDlInfoByChapter(ctx, "204").get(0).getMediaId());
        assertEquals("刑法直播回放", DBManager.getAllDlInfoByChapter(ctx, "204").get(0).getTitle());
    }

    /** Live SDK replay (livechannel "1"): resumes at the saved position and saves progress when left. */
    @Test
    public void liveSdkReplayResumesAndSavesProgress() throws InterruptedException {
        // 600,000 ms is shown as 10:00; the total reads 90:00, that is 5,400,000 ms.
        saveRecord("205", 600000);
        ActivityController<PelvadorPlayBackActivity> c = Robolectric.buildActivity(PelvadorPlayBackActivity.class, jump(live("205", null), 1, "")).setup();
        TestSupport.await(() -> "10:00".equals(text(c.get(), R.id.current)));
        assertEquals("90:00", text(c.get(), R.id.total));
        TestSupport.awaitIntro(c.get(), "民法物权编");
        // Three seconds of looper time on top of the 600,000 ms start means the saved duration
        // must be at least 603,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(2100);
        int records = TestSupport.server().list("listenRecords").size();
        c.pause().stop();
        TestSupport.await(() -> TestSupport.server().list("listenRecords").size() == records + 1);
        JsonObject saved = TestSupport.server().list("listenRecords").get(records).getAsJsonObject();
        assertEquals("205", saved.get("courseId").getAsString());
        assertTrue(saved.get("duration").getAsLong() >= 603000);
    }

    /**
     * Posts a listening record with the user's token; "duration" is the position the replay
     * screens resume from, and the time field is the current clock.
     */
    private void saveRecord(String liveId, long position) {
        TestSupport.post("coursera/listening/record/save", "{\"courseSeriesId\":\"\",\"duration\":" + position + ",\"courseId\":\"" + liveId
                + "\",\"learnDuration\":3000,\"time\":" + System.currentTimeMillis() + "}", DBManager.getToken(ctx));
    }

    /** A seeded live as the lists hand it over; webinarId replaced when given (a fresh room of the SDK stand-in). */
    private LiveBean live(String id, String webinarId) {
        // Parses the server's stored JSON for this id into a LiveBean; a null webinarId keeps the
        // seeded value.
        LiveBean bean = new Gson().fromJson(TestSupport.server().find("lives", "id", id), LiveBean.class);
        if (webinarId != null) bean.setWebinarId(webinarId);
        return bean;
    }

    /** The screen a starter opens from a plain host. */
    private Intent started(Consumer<AppCompatActivity> starter) {
        // The host is a plain AppCompatActivity, so whatever it starts is caught by its shadow; if
        // the starter starts nothing, null is returned.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private Intent jump(LiveBean bean, int type, String studentId) {
        // type and studentId reach jumpToLive unchanged.
        return started(host -> CommonUtils.getInstance().jumpToLive(host, bean, type, studentId));
    }

    private PelvadorLiveActivity joinLive(LiveBean bean) {
        // Joins as type 0 with an empty studentId, logs into the live SDK after setup and treats
        // the hidden cover as the sign that the live is playing.
        PelvadorLiveActivity a = Robolectric.buildActivity(PelvadorLiveActivity.class, jump(bean, 0, "")).setup().get();
        CommonUtils.getInstance().loginByThirdId(a);
        TestSupport.await(() -> a.findViewById(R.id.cover_rl).getVisibility() == View.GONE);
        return a;
    }

    private String send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.text_chat_content)).setText(text);
        // test_send_custom is the send button; the toast is read after the idle so the send's
        // local checks have run.
        a.findViewById(R.id.test_send_custom).performClick();
        TestSupport.idle();
        // If the send raises no toast, this returns whatever toast came last.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Checks the latest dialog's message and taps its OK. */
    private static void confirmDialog(String message) {
        // Only the newest dialog is checked, so the expected dialog must be the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dia_content_tv)).getText().toString());
        dialog.findViewById(R.id.dia_ok_tv).performClick();
        TestSupport.idle();
    }

    private static String text(Activity a, int id) {
        // Returns the view's current text as a String for direct comparison.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
