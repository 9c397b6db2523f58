/*
 * Parsed reply telling whether a WeChat account is linked: code and msg, plus a Boolean in data.
 */
package com.seltano.androidapp.my.bean;

/**
 * Whether a WeChat account is bound (API 73).
 */
public class BindWXCheckBean {
    private String code;
    private String msg;
    /**
     * Boxed Boolean, which stays null if never set. Unboxing a null throws NullPointerException,
     * so Boolean.TRUE.equals(getData()) reads it without that risk.
     */
    private Boolean data;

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

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
