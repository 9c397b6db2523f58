/*
 * Holds a reply whose data is the LiveBean list itself, one level shallower than
 * LatelyLiveListBean, which wraps its list in another object.
 */
package com.seltano.androidapp.home.bean;

import com.seltano.androidapp.course.bean.LiveBean;

import java.util.List;

/**
 * Today's live classes (API 124).
 */
public class TodayLiveHomeBean {
    private String code;
    private String msg;
    /**
     * May be null or empty; it is read directly through getData().
     */
    private List<LiveBean> data;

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

    public List<LiveBean> getData() {
        return data;
    }

    public void setData(List<LiveBean> data) {
        this.data = data;
    }
}
