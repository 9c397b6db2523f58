/*
 * Holds the details reply for one live session: a code and message plus a data object with
 * descriptive text, state, a playback value, durations, an order end time and project and subject
 * ids. Every field is a String kept exactly as set. Unlike LiveBean, it does not implement
 * Parcelable, so it cannot be put into an Intent as a Parcelable extra.
 */
package com.seltano.androidapp.course.bean;

/**
 * Live session details; playbackInfo is the replay media id.
 */
public class LiveDetailsBean {

    private String code;
    private String msg;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Several fields share names with LiveBean, such as id, title, teacherName, liveTimeFormat and
     * webinarState. The cover field, however, is coverImage here and coverPicture in LiveBean, so
     * copying between the two must map the fields one by one.
     */
    public static class DataDTO {

        private String id;
        private String title;
        private String description;
        private String coverImage;
        private String teacherName;
        private String liveTimeFormat;
        /**
         * webinarState is a plain string, so any state check is a text comparison in the caller.
         */
        private String webinarState;
        /**
         * playbackInfo is stored as given. Nothing here checks that it is present or that it
         * refers to existing media.
         */
        private String playbackInfo;
        /**
         * videoDuration and learnDuration are text. Comparing or dividing them needs parsing,
         * which throws NumberFormatException on null, empty or non-numeric values.
         */
        private String videoDuration;
        private String learnDuration;
        /**
         * orderEndTime is kept as text, and nothing here compares it with the current time.
         */
        private String orderEndTime;
        /**
         * projectId, projectName and subjectId have the same names and types as in
         * OpenDetailsBean.DataDTO, so copying them across is a direct assignment.
         */
        private String projectId;
        private String projectName;
        private String subjectId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getLiveTimeFormat() {
            return liveTimeFormat;
        }

        public void setLiveTimeFormat(String liveTimeFormat) {
            this.liveTimeFormat = liveTimeFormat;
        }

        public String getWebinarState() {
            return webinarState;
        }

        public void setWebinarState(String webinarState) {
            this.webinarState = webinarState;
        }

        public String getPlaybackInfo() {
            return playbackInfo;
        }

        public void setPlaybackInfo(String playbackInfo) {
            this.playbackInfo = playbackInfo;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getLearnDuration() {
            return learnDuration;
        }

        public void setLearnDuration(String learnDuration) {
            this.learnDuration = learnDuration;
        }

        public String getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }
}
