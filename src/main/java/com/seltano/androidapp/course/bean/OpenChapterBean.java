/*
 * Holds a reply whose data is a flat list of ChildrenDTO sections, each with its lessons. There is
 * no chapter level above them as there is in ChapterNewBean.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Chapters of an open course.
 */
public class OpenChapterBean {

    private String code;
    private String msg;
    /**
     * data stays null until set.
     */
    private List<ChildrenDTO> data;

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

    public List<ChildrenDTO> getData() {
        return data;
    }

    public void setData(List<ChildrenDTO> data) {
        this.data = data;
    }
}
