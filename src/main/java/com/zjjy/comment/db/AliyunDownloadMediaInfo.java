/*
 * Holds one video's cache record as a plain bean that DBManager writes to and reads from
 * dl_media_info, one row per chapter and media pair. Status is saved as its enum name, and vidAuth
 * is kept only on the object.
 */
package com.zjjy.comment.db;

import com.aliyun.player.source.VidAuth;

/**
 * 一个视频的缓存记录（dl_media_info 表）：所属课程、章节、标题、大小（字节）、进度（0-100）与状态。
 * vidAuth 是下载凭证，只在内存中，不存库。
 */
public class AliyunDownloadMediaInfo {

    /**
     * DBManager saves these constants with name() and reads them back with valueOf, so renaming or
     * removing a constant makes rows that hold the old name fail to load.
     */
    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete
    }

    private String mediaId;
    private String courseSeriesId;
    private String chapterId;
    private String title;
    private String coverUrl;
    private String quality;
    private String format;
    private String savePath;
    /**
     * Size in bytes, saved in an INTEGER column and read back with getLong.
     */
    private long size;
    /**
     * Expected to be 0 to 100; nothing in this class checks the range.
     */
    private int progress;
    /**
     * A new object starts as Idle until a caller or a database read sets another status.
     */
    private Status status = Status.Idle;
    /**
     * The transient modifier keeps this out of Java serialization, and Gson skips it by default;
     * insertDlInfo never writes it, so objects read from the database always have it null.
     */
    private transient VidAuth vidAuth;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getCourseSeriesId() {
        return courseSeriesId;
    }

    public void setCourseSeriesId(String courseSeriesId) {
        this.courseSeriesId = courseSeriesId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }
}
