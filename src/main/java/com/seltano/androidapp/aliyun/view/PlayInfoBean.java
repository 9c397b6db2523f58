/*
 * A plain mutable holder with no logic. BKVideoView.setPlayInfo copies mediaId, playAuth and title
 * into a VidAuth, uses progress as the start position, and uses the watermark pair to decide
 * whether to show the watermark image.
 */
package com.seltano.androidapp.aliyun.view;

/**
 * What BKVideoView plays: media id with its play auth, start point (progress), auto play, watermark and title clip.
 */
public class PlayInfoBean {

    private String mediaId;
    private String title;
    private String playAuth;
    /**
     * Milliseconds as decimal text. BKVideoView treats null, empty or non-numeric text as 0.
     */
    private String progress;
    private boolean autoPlay;
    /**
     * Only the exact string "1", together with a non-empty watermarkUrl, shows the watermark. Any
     * other value hides it.
     */
    private String watermarkState;
    private String watermarkUrl;
    private String titlesState;
    private String titlesUrl;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getWatermarkState() {
        return watermarkState;
    }

    public void setWatermarkState(String watermarkState) {
        this.watermarkState = watermarkState;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public String getTitlesState() {
        return titlesState;
    }

    public void setTitlesState(String titlesState) {
        this.titlesState = titlesState;
    }

    public String getTitlesUrl() {
        return titlesUrl;
    }

    public void setTitlesUrl(String titlesUrl) {
        this.titlesUrl = titlesUrl;
    }
}
