/*
 * Holds recorded courses grouped by classify. Each DataDTO is one group with its classify name,
 * its course list and the group's last studied course. The expend boolean is one a screen can
 * toggle to open or close a group.
 */
package com.seltano.androidapp.study.bean;

import java.util.List;

/**
 * Recorded courses by classify; id/title name the last studied course of a group, learning "1" marks that group.
 */
public class GoCourseBean {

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
        private String title;
        /**
         * Group heading text. The id and title above belong to the last studied course, not to the
         * group.
         */
        private String courseClassifyName;
        /**
         * Compared as text, so null and any value other than "1" all count as unmarked under
         * "1".equals(learning).
         */
        private String learning;
        /**
         * A primitive boolean, so every group starts collapsed (false) until a setter changes it.
         */
        private boolean expend;
        /**
         * Null when never set, which is distinct from an empty list. A list that counts a group's
         * children needs to handle both.
         */
        private List<CourseListDTO> courseList;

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

        public String getCourseClassifyName() {
            return courseClassifyName;
        }

        public void setCourseClassifyName(String courseClassifyName) {
            this.courseClassifyName = courseClassifyName;
        }

        public String getLearning() {
            return learning;
        }

        public void setLearning(String learning) {
            this.learning = learning;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public List<CourseListDTO> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListDTO> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListDTO {

            private String id;
            private String title;
            /**
             * Progress is text, not a number, so turning it into a percentage needs a parse that
             * can fail on null or on non-digit values.
             */
            private String progress;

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

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }
        }
    }
}
