/*
 * Holds a reply envelope whose data is a plain list of strings, with no nested DTO.
 */
package com.seltano.androidapp.home.bean;

import java.util.List;

/**
 * Reply whose data is a list of names (API 157: unsigned classes).
 */
public class MainListBean {
    private String code;
    private String msg;
    /**
     * May be null or empty; check both before indexing or joining the names.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
