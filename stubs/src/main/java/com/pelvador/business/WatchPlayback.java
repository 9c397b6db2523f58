// Stand-in for the Pelvador live SDK's com.pelvador.business.WatchPlayback: a viewer's replay of a webinar. There is no recording: the position is the time played since start(), moved by seekTo; states come through VHPlayerListener on the main thread.
package com.pelvador.business;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

public class WatchPlayback {
    private final VHPlayerListener listener;
    private WebinarInfo webinarInfo;
    private boolean playing;
    private boolean destroyed;
    private long position;
    private long startedAt;

    private WatchPlayback(Builder builder) {
        listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private ViewGroup containerLayout;
        private VHPlayerListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder containerLayout(ViewGroup containerLayout) {
            this.containerLayout = containerLayout;
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public WatchPlayback build() {
            return new WatchPlayback(this);
        }
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
    }

    public void start() {
        if (playing || destroyed || webinarInfo == null) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        post(Constants.State.START);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        post(Constants.State.STOP);
    }

    public void seekTo(long millis) {
        position = Math.max(0, millis);
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            post(Constants.State.BUFFER);
            post(Constants.State.START);
        }
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void destroy() {
        playing = false;
        destroyed = true;
    }

    private void post(Constants.State state) {
        PelvadorSDK.post(() -> {
            if (!destroyed) {
                listener.onStateChanged(state);
            }
        });
    }
}
