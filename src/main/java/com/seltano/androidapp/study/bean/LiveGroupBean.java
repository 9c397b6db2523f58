/*
 * Holds lives grouped by classify. Each DataDTO names the group, lists its LiveBean rows and
 * points at the group's last watched live. It follows GoCourseBean's group layout but has no
 * learning flag, so nothing here marks a current group.
 */
package com.seltano.androidapp.study.bean;

import com.seltano.androidapp.course.bean.LiveBean;

import java.util.List;

/**
 * Lives by classify; id/title name the last watched live of a group.
 */
public class LiveGroupBean {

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
        private String courseClassifyName;
        /**
         * Open or closed state of the group on screen. As a primitive boolean it starts false.
         */
        private boolean expend;
        /**
         * Holds a list of LiveBean despite the singular name, and is null until setLiveBean runs.
         */
        private List<LiveBean> liveBean;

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

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }

        public List<LiveBean> getLiveBean() {
            return liveBean;
        }

        public void setLiveBean(List<LiveBean> liveBean) {
            this.liveBean = liveBean;
        }
    }
}
