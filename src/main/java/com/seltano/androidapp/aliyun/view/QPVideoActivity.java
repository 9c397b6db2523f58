/*
 * Plays one video URL full-screen. actionStart puts the URL in the "url" extra, and onCreate wraps
 * it in a UrlSource for BKVideoView.setLocalSource, which starts playback once it is prepared.
 * onStop pauses playback and onDestroy releases the player.
 */
package com.seltano.androidapp.aliyun.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.player.source.UrlSource;
import com.seltano.androidapp.R;

/**
 * 全屏播放一个视频地址（资料中的 mp4）。
 */
public class QPVideoActivity extends AppCompatActivity {
    private BKVideoView videoView;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, QPVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qp_video);
        videoView = findViewById(R.id.video_view);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        UrlSource source = new UrlSource();
        // The extra is passed on as it is. If actionStart was not used, it is null.
        source.setUri(getIntent().getStringExtra("url"));
        videoView.setLocalSource(source);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and clears any pending start, so a prepare that finishes in the
        // background does not begin playing.
        videoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player and its handler tasks are released before the activity is torn down.
        videoView.release();
        super.onDestroy();
    }
}
