/*
 * Plays back a recorded live session. It reads a LiveBean from the intent and fetches the course
 * details with request 66, then fills the header and the intro and handout tabs. Next it loads
 * webinar info through PelvadorSDK and builds a WatchPlayback inside bigRl, which seeks to the
 * saved position and starts. Player state callbacks drive the play icon, a once-a-second progress
 * task on the main handler, and a watch-time clock kept in startPointTime. upTime reports elapsed
 * watch time with request 62 when playback stops and in onStop, onStart resumes only what onStop
 * paused, and SDK or player errors are reported once per page with request 146.
 */
package com.seltano.androidapp.pelvador;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchPlayback;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.CourseHandoutFragment;
import com.seltano.androidapp.course.CourseOneFragment;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.bean.LiveDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.OSUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 微吼直播回放（livechannel 1）：简介、资料，从上次观看位置续播，离开时上报观看记录
 */
public class PelvadorPlayBackActivity extends BaseActivity<NetPresenter, CourseModel> {

    /**
     * Extras "data" and "type" are read back in initView, where a missing type defaults to 2.
     */
    public static void actionStart(Context context, LiveBean liveBean, int type) {
        Intent intent = new Intent(context, PelvadorPlayBackActivity.class);
        intent.putExtra("data", liveBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private RelativeLayout rootRl;
    private RelativeLayout bigRl;
    private ImageView coverIv;
    private ImageView playIv;
    private TextView current;
    private SeekBar progress;
    private TextView total;
    private TextView nameTv;
    private TextView timeTv;
    private TextView teacherNameTv;
    private TabLayout tabLayout;
    private ViewPager2 vp2;

    /**
     * Tab titles by position, matching the order in which initView adds the fragments.
     */
    private final List<String> titles = Arrays.asList("简介", "资料");
    private final List<Fragment> fragments = new ArrayList<>();
    private final CourseOneFragment courseOneFragment = new CourseOneFragment();

    /**
     * Intent payload; if it is missing, initView finishes the activity and sets up nothing else.
     */
    private LiveBean re_data;
    private int re_type;
    private LiveDetailsBean.DataDTO details;
    private WatchPlayback watchPlayback;
    /**
     * Position to seek to on first start, in the same units as the player's position; set from the
     * details response.
     */
    private long resumePosition;
    /**
     * Wall-clock start of the current watch interval; 0 means no interval is running, which makes
     * upTime return early.
     */
    private long startPointTime;
    /**
     * Set by the first error report, so later errors are not sent.
     */
    private boolean errorSent;
    /**
     * True only when onStop paused a playing video, so onStart won't start a video the user had
     * paused.
     */
    private boolean pausedInStop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copies the player position to the label and the seek bar and reposts itself every 1000 ms.
     * It runs from a START state until the next STOP, onStop or onDestroy, each of which removes
     * it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long position = watchPlayback.getCurrentPosition();
            current.setText(formatTime(position));
            // Position uses the same scale as the seek bar max set from the video duration in
            // onResponse.
            progress.setProgress((int) position);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pelvador_play_back;
    }

    @Override
    protected void initView() {
        rootRl = findViewById(R.id.root_rl);
        bigRl = findViewById(R.id.big_rl);
        coverIv = findViewById(R.id.cover_iv);
        playIv = findViewById(R.id.play_iv);
        current = findViewById(R.id.current);
        progress = findViewById(R.id.progress);
        total = findViewById(R.id.total);
        nameTv = findViewById(R.id.name_tv);
        timeTv = findViewById(R.id.time_tv);
        teacherNameTv = findViewById(R.id.teacher_name_tv);
        tabLayout = findViewById(R.id.tab_layout);
        vp2 = findViewById(R.id.vp2);
        StatusBarUtils.setPaddingSmart(this, rootRl);

        re_data = getIntent().getParcelableExtra("data");
        re_type = getIntent().getIntExtra("type", 2);
        if (re_data == null) {
            finish();
            return;
        }
        // Fragment order must match titles: the intro comes first, then the handouts for this
        // course id.
        fragments.add(courseOneFragment);
        fragments.add(CourseHandoutFragment.newInstance(re_data.getId()));
        // The adapter hands out the prebuilt fragment instances by position instead of creating
        // new ones.
        vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        new TabLayoutMediator(tabLayout, vp2, (tab, i) -> tab.setText(titles.get(i))).attach();
        // Request 66 loads the course details; the player is set up only after that response
        // arrives.
        mPresenter.getData(66, re_data.getId());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_inn_iv).setOnClickListener(v -> finish());
        playIv.setOnClickListener(v -> {
            if (watchPlayback == null) {
                return;
            }
            if (watchPlayback.isPlaying()) {
                watchPlayback.pause();
            } else {
                watchPlayback.start();
            }
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lets go of the thumb, not on every progress change;
                // before the player exists, a drag does nothing.
                if (watchPlayback != null) {
                    watchPlayback.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 66) {
            LiveDetailsBean liveDetailsBean = (LiveDetailsBean) t[0];
            // Any code other than "200" leaves the page without details and without a player.
            if ("200".equals(liveDetailsBean.getCode())) {
                details = liveDetailsBean.getData();
                courseOneFragment.setWebView(details.getDescription());
                GlideEngine.getInstance().loadImage(this, details.getCoverImage(), R.drawable.bg_zw_item, coverIv);
                nameTv.setText(details.getTitle());
                timeTv.setText("开始时间：" + details.getLiveTimeFormat());
                teacherNameTv.setText("讲师：" + details.getTeacherName());
                // Both durations are treated as milliseconds here, since formatTime divides by
                // 1000.
                long duration = AppUtils.getInstance().stToNum(details.getVideoDuration());
                long learn = AppUtils.getInstance().stToNum(details.getLearnDuration());
                progress.setMax((int) duration);
                total.setText(formatTime(duration));
                // 已看到结尾附近时从头播放
                resumePosition = !TextUtils.isEmpty(details.getVideoDuration()) && learn + 500 >= duration ? 0 : learn;
                initPelvador();
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    private void initPelvador() {
        // The viewer id and name come from the stored phone and nickname; the player is built only
        // in the success callback, once webinar info has loaded.
        PelvadorSDK.initWatch(re_data.getWebinarId(), DBManager.getPhone(this) + "@app-user.example", DBManager.getNickName(this), re_data.getCurrKi(), re_type,
                new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                    @Override
                    public void onWebinarInfoLoaded(String jsonStr, WebinarInfo webinarInfo) {
                        watchPlayback = new WatchPlayback.Builder()
                                .context(PelvadorPlayBackActivity.this)
                                .containerLayout(bigRl)
                                .callback(new PlayerCallback())
                                .build();
                        // Webinar info must be set before seekTo and start; resumePosition was
                        // fixed in onResponse before initPelvador ran.
                        watchPlayback.setWebinarInfo(webinarInfo);
                        watchPlayback.seekTo(resumePosition);
                        watchPlayback.start();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A load failure shows a toast and goes through the same once-per-page
                        // error report as player errors.
                        showLongToast(errorMsg);
                        upErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    private class PlayerCallback implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            // START hides the cover, shows the pause icon and opens a watch interval. Calling
            // removeCallbacks before post keeps only one progress task queued if START repeats.
            if (state == Constants.State.START) {
                coverIv.setVisibility(View.GONE);
                playIv.setImageResource(R.drawable.alivc_playstate_pause);
                startPointTime = System.currentTimeMillis();
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            } else if (state == Constants.State.STOP) {
                playIv.setImageResource(R.drawable.alivc_playstate_play);
                handler.removeCallbacks(progressTask);
                // Reports the interval that just ended; upTime then resets the clock because the
                // player is no longer playing.
                upTime();
            }
        }

        @Override
        public void onEvent(int eventType, String data) {

        }

        @Override
        public void onError(int errorType, int errorValue, String errorMsg) {
            upErrorMsg(errorType, errorMsg);
        }
    }

    /**
     * 观看时长超过 2 秒且已播放时上报观看记录，每次上报后重新计时
     */
    private void upTime() {
        // With no player or no running interval there is nothing to report, for example a STOP
        // that arrives after onStop has zeroed startPointTime.
        if (watchPlayback == null || startPointTime == 0) {
            return;
        }
        long temp = System.currentTimeMillis() - startPointTime;
        long position = watchPlayback.getCurrentPosition();
        // Intervals of 2000 ms or less, or a position of 0, are not sent but still reset the clock
        // below. Request 62 sends the position as a string, the details id, the interval length
        // and a fixed 1.0f.
        if (temp > 2000 && position > 0) {
            mPresenter.getData(62, "", position + "", details.getId(), temp, "", 1.0f);
        }
        // Keeps counting from now if still playing; otherwise it stops the clock, so the next
        // START opens a new interval.
        startPointTime = watchPlayback.isPlaying() ? System.currentTimeMillis() : 0;
    }

    /**
     * 每个页面只上报一次播放错误
     */
    private void upErrorMsg(int code, String errorMsg) {
        if (errorSent) {
            return;
        }
        errorSent = true;
        // Device info from OSUtils is extended with the page origin, app version, error code and
        // message, then sent as JSON with request 146.
        Map osMsg = OSUtils.getOsMsg();
        osMsg.put("from", "微吼直播回放");
        osMsg.put("APPVERSION", SysUtils.getVersionName(this));
        osMsg.put("errorCode", code);
        osMsg.put("errorMsg", errorMsg);
        mPresenter.getData(146, re_data.getId(), re_data.getId(), re_data.getId(), DBManager.getPhone(this), new Gson().toJson(osMsg));
    }

    private static String formatTime(long millis) {
        // Minutes don't wrap at 60: 3725000 ms is 3725 s, which prints as 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // pausedInStop is cleared first, so each stop resumes playback at most once.
        if (pausedInStop && watchPlayback != null) {
            pausedInStop = false;
            // The START callback restarts the watch-time clock and the progress task.
            watchPlayback.start();
        }
    }

    @Override
    protected void onStop() {
        // Reports watch time so far before pausing. startPointTime is zeroed afterwards, so a STOP
        // callback that arrives after this stop reports nothing.
        upTime();
        handler.removeCallbacks(progressTask);
        if (watchPlayback != null && watchPlayback.isPlaying()) {
            pausedInStop = true;
            watchPlayback.pause();
        }
        startPointTime = 0;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the progress task before destroying the player it reads.
        handler.removeCallbacks(progressTask);
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
        super.onDestroy();
    }
}
