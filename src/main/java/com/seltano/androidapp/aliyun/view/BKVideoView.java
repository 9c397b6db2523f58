/*
 * Wraps an AliPlayer in a custom layout. setPlayInfo loads an auth-based source and waits on the
 * cover, while setLocalSource loads a URL source and plays as soon as it is ready. Because prepare
 * is asynchronous, the prepared and pendingStart flags link the two steps: a play request that
 * arrives too early sets pendingStart, and the onPrepared callback then calls start(). One
 * main-thread Handler runs the once-a-second progress refresh, the 5-second bar hide and the
 * 1-second tip hide. release() cancels all three and frees the player. Clicks, vertical drags and
 * screen-mode changes go out through the nested listener interfaces.
 */
package com.seltano.androidapp.aliyun.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.seltano.androidapp.R;
import com.seltano.androidapp.txcloud.view.BKVideoSwitchTxPop;
import com.seltano.androidapp.txcloud.view.VideoQuality;
import com.zjjy.comment.utils.GlideEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 点播播放器：封面、标题栏（评分/选集/分享）、控制栏（播放、下一讲、进度、倍速、全屏）、重播、亮度/音量手势。
 * 屏幕模式 1 小屏，2 全屏。
 */
public class BKVideoView extends RelativeLayout {
    /**
     * The speed popup reports a position, and that position indexes this list, so the order here
     * sets the order of the menu.
     */
    private static final List<Float> SPEEDS = Arrays.asList(0.75f, 1.0f, 1.25f, 1.5f, 2.0f);

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs again every 1000 ms once posted. start() removes it before posting so only one chain
     * runs. stopped(), resetView() and release() cancel it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };
    private final Runnable hideBarTask = this::updateCtrlBarHide;
    private final Runnable hideTipsTask = () -> this.tipsTv.setVisibility(GONE);

    private AliPlayer player;
    private ImageView coverIv, watermarkIv;
    private TextView titleTv, tipsTv, scoreTv, menuTv, playTv, nextTv, timeTv, speedTv, screenTv;
    private View playCenterIv, topBar, bottomBar, replayLl;
    private SeekBar seekBar;

    /**
     * Kept so the replay button can play a URL source again when no click listener is set.
     * setPlayInfo clears it.
     */
    private UrlSource localSource;
    /**
     * The position in milliseconds to seek to once the player is prepared. A value of 0 means no
     * seek.
     */
    private long startPosition;
    /**
     * True from the onPrepared callback until the next resetView() or playback error.
     */
    private boolean prepared;
    /**
     * Set when playback is requested before preparation finishes, and also by setLocalSource.
     * onPrepared starts playback if it is still set, and start(), resetView(), onStop() and errors
     * clear it.
     */
    private boolean pendingStart;
    private int screenMode = 1;
    /**
     * downX is where the touch began and decides which half of the view the drag uses. lastX and
     * lastY hold the previous MOVE position, so each report carries only the step since the last
     * event.
     */
    private float downX, lastX, lastY;
    /**
     * Becomes true once a drag passes the touch slop. It stops the release from counting as a tap.
     */
    private boolean moving;

    private InnerViewClickListener innerViewClickListener;
    private InnerViewGestureListener innerViewGestureListener;
    private OnScreenChangeListener screenChangeListener;
    private OnInfoMsgListener infoMsgListener;

    public BKVideoView(Context context) {
        this(context, null);
    }

    public BKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before any findViewById call below can find
        // its children.
        inflate(context, R.layout.layout_bk_video, this);
        coverIv = findViewById(R.id.cover_iv);
        watermarkIv = findViewById(R.id.watermark_iv);
        playCenterIv = findViewById(R.id.play_center_iv);
        titleTv = findViewById(R.id.title_tv);
        tipsTv = findViewById(R.id.tips_tv);
        scoreTv = findViewById(R.id.score_tv);
        menuTv = findViewById(R.id.menu_tv);
        playTv = findViewById(R.id.play_tv);
        nextTv = findViewById(R.id.next_tv);
        timeTv = findViewById(R.id.time_tv);
        speedTv = findViewById(R.id.speed_tv);
        screenTv = findViewById(R.id.screen_tv);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        replayLl = findViewById(R.id.replay_ll);
        seekBar = findViewById(R.id.seek_bar);

        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnPreparedListener(() -> {
            prepared = true;
            // A stored start position is applied here, after preparation, because that is when
            // seeking can happen.
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
            updateProgress();
            // This completes a play request made before the player was ready.
            if (pendingStart) {
                start();
            }
        });
        player.setOnCompletionListener(() -> {
            stopped();
            showReplayView(true);
        });
        player.setOnErrorListener(errorInfo -> {
            prepared = false;
            pendingStart = false;
            stopped();
            // Removing a pending tip-hide here keeps the error text on screen instead of letting a
            // brightness or volume timer hide it a second later.
            handler.removeCallbacks(hideTipsTask);
            tipsTv.setText("播放出错：" + errorInfo.getMsg());
            tipsTv.setVisibility(VISIBLE);
            showReplayView(true);
            if (infoMsgListener != null) {
                infoMsgListener.onInfoMsg("onError", errorInfo);
            }
        });
        initClick();
    }

    private void initClick() {
        // The cover and the centre button also tell the listener the cover was clicked. The
        // play/pause text button only toggles playback.
        OnClickListener playClick = v -> {
            changePlay();
            if (innerViewClickListener != null) {
                innerViewClickListener.onCoverClickListener();
            }
        };
        coverIv.setOnClickListener(playClick);
        playCenterIv.setOnClickListener(playClick);
        playTv.setOnClickListener(v -> changePlay());
        // With a listener set, the listener decides how to restart. Otherwise only a URL source is
        // replayed, by loading it again. A source set through setPlayInfo does nothing here
        // without a listener.
        replayLl.setOnClickListener(v -> {
            showReplayView(false);
            tipsTv.setVisibility(GONE);
            if (innerViewClickListener != null) {
                innerViewClickListener.onRestart();
            } else if (localSource != null) {
                setLocalSource(localSource);
            }
        });
        nextTv.setOnClickListener(v -> {
            if (innerViewClickListener != null) innerViewClickListener.onNext();
        });
        menuTv.setOnClickListener(v -> {
            if (innerViewClickListener != null) innerViewClickListener.onMenuClickListener();
        });
        scoreTv.setOnClickListener(v -> {
            if (innerViewClickListener != null) innerViewClickListener.onScore();
        });
        findViewById(R.id.share_tv).setOnClickListener(v -> {
            if (innerViewClickListener != null) innerViewClickListener.onShareClickListener();
        });
        // Picking position 3, for example, sets speed 1.5f and the label "1.5X".
        speedTv.setOnClickListener(v -> new BKVideoSwitchTxPop(getContext()).show(speedTv, SPEEDS, 1, null, new BKVideoSwitchTxPop.ItemClickListener() {
            @Override
            public void itemClick(int pos, String... string) {
                player.setSpeed(SPEEDS.get(pos));
                speedTv.setText(SPEEDS.get(pos) + "X");
            }

            @Override
            public void itemTrackClick(VideoQuality videoQuality) {
            }
        }));
        screenTv.setOnClickListener(v -> changeScreenMode(screenMode == 1 ? 2 : 1, true));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // While the user drags, only the time label follows the thumb. The actual seek
                // happens in onStopTrackingTouch.
                if (fromUser) {
                    timeTv.setText(formatTime(progress) + "/" + formatTime(player.getDuration()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seek bar progress is in milliseconds, because updateProgress sets its max to the
                // duration.
                player.seekTo(bar.getProgress());
            }
        });
    }

    /**
     * 准备点播视频（封面停留），开始播放由 changePlay 触发；progress 为起播位置（毫秒）。
     */
    public void setPlayInfo(PlayInfoBean info) {
        // resetView() clears the old flags first, so this source stays on the cover until
        // changePlay() is called.
        resetView();
        localSource = null;
        titleTv.setText(info.getTitle());
        // The watermark shows only when the state is exactly "1" and the URL is not empty.
        // Otherwise it is hidden.
        if ("1".equals(info.getWatermarkState()) && !TextUtils.isEmpty(info.getWatermarkUrl())) {
            watermarkIv.setVisibility(VISIBLE);
            GlideEngine.getInstance().loadImage(getContext(), info.getWatermarkUrl(), watermarkIv);
        } else {
            watermarkIv.setVisibility(GONE);
        }
        // Text that does not parse becomes 0. For example, "90000" seeks to 01:30 after prepare,
        // while null or "abc" starts from the beginning.
        startPosition = parseLong(info.getProgress());
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(info.getMediaId());
        vidAuth.setPlayAuth(info.getPlayAuth());
        vidAuth.setTitle(info.getTitle());
        player.setDataSource(vidAuth);
        player.prepare();
    }

    /**
     * 播放本地（或直链）视频，准备好即开始。
     */
    public void setLocalSource(UrlSource source) {
        resetView();
        localSource = source;
        startPosition = 0;
        player.setDataSource(source);
        // This is set after resetView(), which clears it, so onPrepared starts playback on its
        // own.
        pendingStart = true;
        player.prepare();
    }

    public void setCover(String url) {
        GlideEngine.getInstance().loadImage(getContext(), url, coverIv);
    }

    /**
     * 播放中则暂停，否则开始（尚未准备好时，准备好后开始）。
     */
    public void changePlay() {
        // If the player is neither playing nor prepared, only the request is recorded. onPrepared
        // will then start playback.
        if (player.isPlaying()) {
            player.pause();
            stopped();
        } else if (prepared) {
            start();
        } else {
            pendingStart = true;
        }
    }

    public void onStop() {
        // Clearing pendingStart means a prepare that finishes while the page is stopped does not
        // start playback.
        pendingStart = false;
        if (player.isPlaying()) {
            player.pause();
            stopped();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Float.toString form, for example "1.5" or "1.0".
     */
    public String getCurrentSpeed() {
        return String.valueOf(player.getSpeed());
    }

    public String getCurrentVodDefinition() {
        return player.getCurrentDefinition();
    }

    public int getCurrentScreenMode() {
        return screenMode;
    }

    /**
     * requestOrientation 为 true 时同时旋转页面（2 横屏，1 竖屏）。
     */
    public void changeScreenMode(int mode, boolean requestOrientation) {
        // The mode is applied before the orientation request. If a configuration change later
        // reports the same orientation, setScreenMode returns early and the listener is not called
        // twice.
        setScreenMode(mode);
        if (requestOrientation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
    }

    private void setScreenMode(int mode) {
        // The early return makes repeated calls with the same mode do nothing, so the label is not
        // reset and the listener is not called again.
        if (screenMode == mode) {
            return;
        }
        screenMode = mode;
        screenTv.setText(mode == 2 ? "退出全屏" : "全屏");
        if (screenChangeListener != null) {
            screenChangeListener.onScreenChange(mode);
        }
    }

    public void release() {
        // Removing every callback first keeps progress and hide tasks from touching the player
        // after it is released.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    public void ctrlMenu(boolean show) {
        menuTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void ctrlByScoreView(boolean show) {
        scoreTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void showReplayView(boolean show) {
        replayLl.setVisibility(show ? VISIBLE : GONE);
    }

    public void showNext(boolean show) {
        nextTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateCtrlBarShowTop(boolean show) {
        topBar.setVisibility(show ? VISIBLE : GONE);
        // The bottom bar is always shown here, and only the top bar depends on the argument.
        bottomBar.setVisibility(VISIBLE);
        handler.removeCallbacks(hideBarTask);
        // Any pending hide is cancelled first. A new 5-second hide is scheduled only while
        // playing, so the bars stay up when paused.
        if (player.isPlaying()) {
            handler.postDelayed(hideBarTask, 5000);
        }
    }

    public void updateCtrlBarHide() {
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
    }

    public void changeBrightness(float brightness, float max) {
        // The percent is brightness times max, truncated. For example, 0.5 with max 100 shows "亮度
        // 50%".
        showTips("亮度 " + (int) (brightness * max) + "%");
    }

    public void changeVoiceVolume(int volume, int max) {
        // Integer percent of max, for example 7 of 15 gives 46%. If max is 0 or less, it shows 0%.
        showTips("音量 " + (max > 0 ? volume * 100 / max : 0) + "%");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                lastY = event.getY();
                moving = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // These deltas are measured from the previous MOVE event, not from the first
                // touch.
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                // Only vertical travel counts toward the slop. Until it is passed, moves are
                // consumed and nothing is reported.
                if (!moving && Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moving = true;
                // Once moving, a step is reported only when it is more vertical than horizontal.
                if (innerViewGestureListener != null && Math.abs(dy) > Math.abs(dx)) {
                    // 左半边亮度，右半边音量
                    innerViewGestureListener.onMoving(downX < getWidth() / 2f ? 1 : 2, dx, dy);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A release without a drag counts as a tap and toggles the control bars.
                if (!moving) {
                    performClick();
                }
                return true;
            default:
                // Events not handled above, such as a cancel, go to RelativeLayout.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // A tap hides the bars if the bottom bar is visible, and otherwise shows both bars and
        // restarts the auto-hide timer.
        if (bottomBar.getVisibility() == VISIBLE) {
            updateCtrlBarHide();
        } else {
            updateCtrlBarShowTop(true);
        }
        return true;
    }

    private void start() {
        pendingStart = false;
        player.start();
        coverIv.setVisibility(GONE);
        playCenterIv.setVisibility(GONE);
        showReplayView(false);
        playTv.setText("暂停");
        // The old progress chain is removed before posting, so pressing play twice does not double
        // the refresh rate.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        updateCtrlBarShowTop(true);
        if (innerViewClickListener != null) {
            innerViewClickListener.onStart();
        }
    }

    private void stopped() {
        handler.removeCallbacks(progressTask);
        updateProgress();
        playTv.setText("播放");
        playCenterIv.setVisibility(VISIBLE);
        if (innerViewClickListener != null) {
            innerViewClickListener.onStop();
        }
    }

    private void resetView() {
        // The player and startPosition are left as they are, and callers set the new source right
        // after.
        handler.removeCallbacks(progressTask);
        prepared = false;
        pendingStart = false;
        showReplayView(false);
        tipsTv.setVisibility(GONE);
        coverIv.setVisibility(VISIBLE);
        playCenterIv.setVisibility(VISIBLE);
        playTv.setText("播放");
        seekBar.setProgress(0);
        timeTv.setText("00:00/00:00");
    }

    private void updateProgress() {
        // Duration and position are in milliseconds, cast to int for the SeekBar.
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
        timeTv.setText(formatTime(player.getCurrentPosition()) + "/" + formatTime(player.getDuration()));
    }

    private void showTips(String text) {
        tipsTv.setText(text);
        tipsTv.setVisibility(VISIBLE);
        handler.removeCallbacks(hideTipsTask);
        handler.postDelayed(hideTipsTask, 1000);
    }

    private static String formatTime(long ms) {
        // Whole seconds only. For example, 65,000 ms gives "01:05" and 3,725,000 ms gives
        // "1:02:05", with hours shown from 3600 s on.
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.CHINA, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    private static long parseLong(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setInnerViewClickListener(InnerViewClickListener listener) {
        innerViewClickListener = listener;
    }

    public void setInnerViewGestureListener(InnerViewGestureListener listener) {
        innerViewGestureListener = listener;
    }

    public void setScreenChangeListener(OnScreenChangeListener listener) {
        screenChangeListener = listener;
    }

    public void setInfoMsgListener(OnInfoMsgListener listener) {
        infoMsgListener = listener;
    }

    /**
     * onCoverClickListener fires after changePlay() from the cover or the centre button. onStart
     * and onStop come from start() and stopped(), which also run on completion and on errors.
     */
    public interface InnerViewClickListener {
        void onRestart();

        void onCoverClickListener();

        void onStart();

        void onStop();

        void onMenuClickListener();

        void onNext();

        void onScore();

        void onShareClickListener();
    }

    /**
     * type 1 亮度（左半屏竖滑），2 音量（右半屏竖滑）；deltaY 向下为正。
     */
    public interface InnerViewGestureListener {
        void onMoving(int type, int deltaX, int deltaY);
    }

    public interface OnScreenChangeListener {
        void onScreenChange(int screenMode);
    }

    public interface OnInfoMsgListener {
        void onInfoMsg(String source, ErrorInfo errorInfo);
    }
}
