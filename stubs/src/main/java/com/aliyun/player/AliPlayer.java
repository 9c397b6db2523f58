// Stand-in for the Aliyun player's com.aliyun.player.AliPlayer: prepares a source (a VidAuth ticket or a UrlSource
// file/address), reads its duration from the media header and plays it on the clock (no picture or sound):
// position, seek, pause, speed and completion; a source that can't be read ends in onError with an ErrorInfo.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.MediaReader;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private VidAuth vidAuth;
    private String url;
    private MediaInfo mediaInfo;
    private int generation;
    private boolean playing;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;

    AliPlayer() {
    }

    public void setDataSource(VidAuth vidAuth) {
        reset();
        this.vidAuth = vidAuth;
    }

    public void setDataSource(UrlSource source) {
        reset();
        this.url = source.getUri();
    }

    public void prepare() {
        int gen = ++generation;
        VidAuth auth = vidAuth;
        String address = url;
        new Thread(() -> {
            try {
                MediaInfo info = auth != null ? MediaReader.readInfo(MediaReader.url(auth)) : MediaReader.readInfo(address);
                main.post(() -> {
                    if (gen != generation) return;
                    mediaInfo = info;
                    if (onPreparedListener != null) onPreparedListener.onPrepared();
                });
            } catch (MediaReader.MediaException e) {
                main.post(() -> {
                    if (gen != generation) return;
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(e.code);
                    errorInfo.setMsg(e.getMessage());
                    errorInfo.setExtra(auth != null ? auth.getVid() : address);
                    if (onErrorListener != null) onErrorListener.onError(errorInfo);
                });
            }
        }, "AliPlayer-prepare").start();
    }

    public void start() {
        if (mediaInfo == null || playing) return;
        if (basePosition >= mediaInfo.getDuration()) basePosition = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    /**
     * Moves at once and reports nothing, whereas the Aliyun player seeks asynchronously and
     * signals the end through its seek-complete listener.
     */
    public void seekTo(long position) {
        if (mediaInfo == null) return;
        basePosition = Math.max(0, Math.min(position, mediaInfo.getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleCompletion();
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) scheduleCompletion();
    }

    public float getSpeed() {
        return speed;
    }

    public long getDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getDuration();
    }

    public long getCurrentPosition() {
        if (mediaInfo == null) return 0;
        long p = playing ? basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : basePosition;
        return Math.min(p, mediaInfo.getDuration());
    }

    public String getCurrentDefinition() {
        return mediaInfo == null ? "" : mediaInfo.getDefinition();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    private void reset() {
        generation++;
        main.removeCallbacks(completion);
        vidAuth = null;
        url = null;
        mediaInfo = null;
        playing = false;
        basePosition = 0;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        main.postDelayed(completion, (long) Math.ceil((mediaInfo.getDuration() - getCurrentPosition()) / speed));
    }

    private void complete() {
        basePosition = mediaInfo.getDuration();
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion();
    }
}
