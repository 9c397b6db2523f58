/*
 * Carries one live session's 18 String fields and lets them cross Android component boundaries as
 * a Parcelable. writeToParcel writes the fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is how the framework calls that constructor. Keeping
 * the write and read sequences identical is the one rule the class depends on.
 */
package com.seltano.androidapp.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live session; travels between screens as a Parcelable.
 */
public class LiveBean implements Parcelable {

    private String id;
    private String webinarId;
    private String title;
    private String coverPicture;
    private String teacherName;
    private String teacherPicture;
    private String subjectName;
    /**
     * liveState and webinarState are two separate strings. Neither is computed from the other, and
     * each must be set on its own.
     */
    private String liveState;
    private String webinarState;
    private String liveTimeFormat;
    /**
     * beginTime, startTime and endTime are three separate time strings, stored as given with no
     * parsing or ordering check.
     */
    private String beginTime;
    private String startTime;
    private String endTime;
    /**
     * totalDurationFormat, learnDurationString and progress are independent text values. progress
     * is not computed from the two durations.
     */
    private String totalDurationFormat;
    private String learnDurationString;
    private String progress;
    private String studioUrl;
    private String currKi;

    /**
     * Builds an empty bean with every field null, to be filled through the setters.
     */
    public LiveBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.webinarId);
        dest.writeString(this.title);
        dest.writeString(this.coverPicture);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherPicture);
        dest.writeString(this.subjectName);
        dest.writeString(this.liveState);
        dest.writeString(this.webinarState);
        dest.writeString(this.liveTimeFormat);
        dest.writeString(this.beginTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.totalDurationFormat);
        dest.writeString(this.learnDurationString);
        dest.writeString(this.progress);
        dest.writeString(this.studioUrl);
        dest.writeString(this.currKi);
    }

    /**
     * Reads in exactly the order writeToParcel writes. It is protected and is reached through
     * CREATOR when the framework rebuilds a bean.
     */
    protected LiveBean(Parcel in) {
        this.id = in.readString();
        this.webinarId = in.readString();
        this.title = in.readString();
        this.coverPicture = in.readString();
        this.teacherName = in.readString();
        this.teacherPicture = in.readString();
        this.subjectName = in.readString();
        this.liveState = in.readString();
        this.webinarState = in.readString();
        this.liveTimeFormat = in.readString();
        this.beginTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.totalDurationFormat = in.readString();
        this.learnDurationString = in.readString();
        this.progress = in.readString();
        this.studioUrl = in.readString();
        this.currKi = in.readString();
    }

    /**
     * Parcelable requires a public static final field named CREATOR. The framework looks it up by
     * name to rebuild beans and arrays of beans.
     */
    public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel source) {
            return new LiveBean(source);
        }

        @Override
        public LiveBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            return new LiveBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebinarId() {
        return webinarId;
    }

    public void setWebinarId(String webinarId) {
        this.webinarId = webinarId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPicture() {
        return teacherPicture;
    }

    public void setTeacherPicture(String teacherPicture) {
        this.teacherPicture = teacherPicture;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public String getWebinarState() {
        return webinarState;
    }

    public void setWebinarState(String webinarState) {
        this.webinarState = webinarState;
    }

    public String getLiveTimeFormat() {
        return liveTimeFormat;
    }

    public void setLiveTimeFormat(String liveTimeFormat) {
        this.liveTimeFormat = liveTimeFormat;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalDurationFormat() {
        return totalDurationFormat;
    }

    public void setTotalDurationFormat(String totalDurationFormat) {
        this.totalDurationFormat = totalDurationFormat;
    }

    public String getLearnDurationString() {
        return learnDurationString;
    }

    public void setLearnDurationString(String learnDurationString) {
        this.learnDurationString = learnDurationString;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStudioUrl() {
        return studioUrl;
    }

    public void setStudioUrl(String studioUrl) {
        this.studioUrl = studioUrl;
    }

    public String getCurrKi() {
        return currKi;
    }

    public void setCurrKi(String currKi) {
        this.currKi = currKi;
    }
}
