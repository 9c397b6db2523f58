/*
 * Holds a reply whose data is a list typed as Object. The entries have no declared fields, so
 * callers must check or cast each element's runtime type before reading it.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Books that come with the chosen class specs.
 */
public class OrderBookBean {

    private String code;
    private String msg;
    /**
     * With Object as the element type, the compiler checks nothing about the entries, and a wrong
     * cast fails only at run time with ClassCastException.
     */
    private List<Object> data;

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

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
