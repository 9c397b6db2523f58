/*
 * Holds a reply envelope whose data is a single String rather than an object or a list.
 */
package com.seltano.androidapp.home.bean;

/**
 * App config file app/zk-app-config.json; data is the refund rules HTML.
 */
public class TuiFeiBean {
    private String code;
    private String msg;
    /**
     * Kept as raw text; nothing here parses it or escapes it.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
