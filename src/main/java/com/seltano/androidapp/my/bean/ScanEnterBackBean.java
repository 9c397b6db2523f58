package com.seltano.androidapp.my.bean;

/**
 * Reply to joining a class by QR code.
 */
public class ScanEnterBackBean {
    private String code;
    private String msg;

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
}
