/*
 * Holds the user's classes as a code/msg reply with one DataDTO per class. Each class carries
 * identity (id, studentId, orderId, projectId), display text (name, projectName, subjectName,
 * coverPicture), its standing (state, progress, endDate) and a group of lastStudy fields that
 * describe where the user left off. Every field is a String with plain accessors, so numbers and
 * dates arrive as text and nothing is parsed or checked here.
 */
package com.seltano.androidapp.study.bean;

import java.util.List;

/**
 * The user's classes; state "0" or empty means expired.
 */
public class StudyYgListBean {

    private String code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private String studentId;
        private String orderId;
        private String projectId;
        private String projectName;
        private String subjectName;
        private String coverPicture;
        /**
         * "0" and "" both mean expired. Null is a third case that nothing here maps to either, so
         * a check such as TextUtils.isEmpty(state) || "0".equals(state) covers all three.
         */
        private String state;
        /**
         * Progress as text. Turning it into a number needs a parse that can throw on null or on
         * non-digit text.
         */
        private String progress;
        /**
         * The end date kept as a string. No date format is parsed or enforced here.
         */
        private String endDate;
        /**
         * The lastStudy fields together point at the course to resume: the course id, its series
         * id and title, its type, a webinar id and a live channel. Nothing enforces which of them
         * are set, so each may be null on its own.
         */
        private String lastStudyCourseId;
        private String lastStudyCourseSeriesId;
        private String lastStudyCourseSeriesTitle;
        /**
         * A type code held as text. Nothing here ties its value to whether the webinar id or the
         * live channel is present.
         */
        private String lastStudyCourseType;
        private String lastStudyCourseWebinarId;
        private String lastStudyCourseLivechannel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLastStudyCourseId() {
            return lastStudyCourseId;
        }

        public void setLastStudyCourseId(String lastStudyCourseId) {
            this.lastStudyCourseId = lastStudyCourseId;
        }

        public String getLastStudyCourseSeriesId() {
            return lastStudyCourseSeriesId;
        }

        public void setLastStudyCourseSeriesId(String lastStudyCourseSeriesId) {
            this.lastStudyCourseSeriesId = lastStudyCourseSeriesId;
        }

        public String getLastStudyCourseSeriesTitle() {
            return lastStudyCourseSeriesTitle;
        }

        public void setLastStudyCourseSeriesTitle(String lastStudyCourseSeriesTitle) {
            this.lastStudyCourseSeriesTitle = lastStudyCourseSeriesTitle;
        }

        public String getLastStudyCourseType() {
            return lastStudyCourseType;
        }

        public void setLastStudyCourseType(String lastStudyCourseType) {
            this.lastStudyCourseType = lastStudyCourseType;
        }

        public String getLastStudyCourseWebinarId() {
            return lastStudyCourseWebinarId;
        }

        public void setLastStudyCourseWebinarId(String lastStudyCourseWebinarId) {
            this.lastStudyCourseWebinarId = lastStudyCourseWebinarId;
        }

        public String getLastStudyCourseLivechannel() {
            return lastStudyCourseLivechannel;
        }

        public void setLastStudyCourseLivechannel(String lastStudyCourseLivechannel) {
            this.lastStudyCourseLivechannel = lastStudyCourseLivechannel;
        }
    }
}
