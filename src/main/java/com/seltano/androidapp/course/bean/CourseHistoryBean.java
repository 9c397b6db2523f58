/*
 * Holds the watch history reply, where the entry list sits two levels down: getData() gives the
 * wrapper and getData().getData() gives the list of DataDTO1 entries. Each entry describes one
 * watched course through its ids, titles, cover picture, series, channel values, latest learn time
 * and a formatted learn duration. Apart from check and learnChannel, every field is a String kept
 * exactly as set. Both wrapper levels and the list can be null, so a reader walking down to the
 * entries must check each step.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Watch history list.
 */
public class CourseHistoryBean {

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
     * Inner wrapper whose only content is the entry list. If a reply gives an empty data object,
     * getData() is non-null but getData().getData() is null, which is a different case from an
     * empty list.
     */
    public static class DataDTO {

        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        /**
         * One history entry. courseId and webinarId are separate fields, so an entry can carry
         * either one or both. The bean does not enforce which one is present.
         */
        public static class DataDTO1 {

            private String id;
            private String studentId;
            private String courseType;
            private String courseId;
            private String courseTitle;
            private String courseCoverPicture;
            /**
             * courseSeriesId and courseSeriesTitle are stored independently of courseId and
             * courseTitle. Nothing here ties a course to its series.
             */
            private String courseSeriesId;
            private String courseSeriesTitle;
            private String webinarId;
            /**
             * livechannel is a String and learnChannel below is an Integer. The two are separate
             * values that differ in name, case and type.
             */
            private String livechannel;
            /**
             * learnChannel is boxed and can be null. Unboxing it, for example by assigning
             * getLearnChannel() to an int or comparing it with ==, throws NullPointerException
             * when the value is missing.
             */
            private Integer learnChannel;
            /**
             * latestLearnTime and learnDurationFormat are kept as text. Any sort by time or any
             * sum of durations needs parsing in the caller.
             */
            private String latestLearnTime;
            private String learnDurationFormat;
            /**
             * check starts false for each entry. setCheck changes only this entry, so counting
             * checked entries means walking the whole list.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public String getCourseCoverPicture() {
                return courseCoverPicture;
            }

            public void setCourseCoverPicture(String courseCoverPicture) {
                this.courseCoverPicture = courseCoverPicture;
            }

            public String getCourseSeriesId() {
                return courseSeriesId;
            }

            public void setCourseSeriesId(String courseSeriesId) {
                this.courseSeriesId = courseSeriesId;
            }

            public String getCourseSeriesTitle() {
                return courseSeriesTitle;
            }

            public void setCourseSeriesTitle(String courseSeriesTitle) {
                this.courseSeriesTitle = courseSeriesTitle;
            }

            public String getWebinarId() {
                return webinarId;
            }

            public void setWebinarId(String webinarId) {
                this.webinarId = webinarId;
            }

            public String getLivechannel() {
                return livechannel;
            }

            public void setLivechannel(String livechannel) {
                this.livechannel = livechannel;
            }

            public Integer getLearnChannel() {
                return learnChannel;
            }

            public void setLearnChannel(Integer learnChannel) {
                this.learnChannel = learnChannel;
            }

            public String getLatestLearnTime() {
                return latestLearnTime;
            }

            public void setLatestLearnTime(String latestLearnTime) {
                this.latestLearnTime = latestLearnTime;
            }

            public String getLearnDurationFormat() {
                return learnDurationFormat;
            }

            public void setLearnDurationFormat(String learnDurationFormat) {
                this.learnDurationFormat = learnDurationFormat;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
