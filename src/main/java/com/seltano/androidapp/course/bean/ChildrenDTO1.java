/*
 * Leaf of the course tree: one lesson held in a ChildrenDTO's children list, with ids, a title,
 * media and preview values, and progress and duration text. Every field except size is a String
 * and is stored exactly as set.
 */
package com.seltano.androidapp.course.bean;

/**
 * One lesson (video) of a section.
 */
public class ChildrenDTO1 {

    private String id;
    /**
     * chapterId is stored separately from the section list that holds this lesson, and nothing
     * here checks that the two match.
     */
    private String chapterId;
    private String title;
    private String mediaId;
    /**
     * size is the only primitive field, so a missing value reads as 0 rather than null.
     */
    private int size;
    private String preview;
    private String checkType;
    private String learning;
    /**
     * progress and the duration fields are text, so any arithmetic needs parsing first.
     * Integer.parseInt or Double.parseDouble throw NumberFormatException on null, empty or
     * non-numeric text, for example "" or "12:30".
     */
    private String progress;
    private String videoDuration;
    /**
     * videoDuration and videoDurationString are separate fields. Neither is derived from the
     * other, so setting one leaves the other as it was.
     */
    private String videoDurationString;
    /**
     * learnDuration is kept apart from progress as well. The bean never computes progress from
     * learnDuration and videoDuration.
     */
    private String learnDuration;
    private String recordTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getLearning() {
        return learning;
    }

    public void setLearning(String learning) {
        this.learning = learning;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDurationString() {
        return videoDurationString;
    }

    public void setVideoDurationString(String videoDurationString) {
        this.videoDurationString = videoDurationString;
    }

    public String getLearnDuration() {
        return learnDuration;
    }

    public void setLearnDuration(String learnDuration) {
        this.learnDuration = learnDuration;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
