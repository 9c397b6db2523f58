/*
 * Holds one page of courses: the envelope's data is an object that wraps a list of DataDTO1
 * entries, so items are reached through getData().getData(). Each entry has an id, a title, a
 * videoCount and a list of teachers.
 */
package com.seltano.androidapp.home.bean;

import java.util.List;

/**
 * One page of free open courses (API 47).
 */
public class OpenListBean {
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

    public static class DataDTO {
        /**
         * The page's items; the list may be null or empty, and an empty list means the page has no
         * courses.
         */
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        /**
         * A separate class name because DataDTO is already taken by the wrapper around this list.
         */
        public static class DataDTO1 {
            private String id;
            private String title;
            /**
             * A String here, unlike the Integer in HomeListBean.VideoListDTO; Integer.parseInt
             * throws NumberFormatException for null or non-numeric text.
             */
            private String videoCount;
            /**
             * Shares TeacherListBean with the home list's course types; the list may be null or
             * empty.
             */
            private List<TeacherListBean> teacherList;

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

            public String getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(String videoCount) {
                this.videoCount = videoCount;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }
        }
    }
}
