/*
 * Wraps one page of lives in a code/msg reply, reusing LiveBean from the course package for each
 * row. The rows sit two levels down at getData().getData(), and either level is null until set.
 */
package com.seltano.androidapp.study.bean;

import com.seltano.androidapp.course.bean.LiveBean;

import java.util.List;

/**
 * Page of lives.
 */
public class LiveCourseBean {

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

        private List<LiveBean> data;

        public List<LiveBean> getData() {
            return data;
        }

        public void setData(List<LiveBean> data) {
            this.data = data;
        }
    }
}
