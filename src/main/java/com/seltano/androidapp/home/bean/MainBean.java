package com.seltano.androidapp.home.bean;

/**
 * Generic reply. data is whatever the API returns: a String (URL, id), a Boolean flag
 * or an object that callers convert with Gson.
 */
public class MainBean {
    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
