/*
 * Holds a reply envelope whose nested DataDTO carries a single state string.
 */
package com.seltano.androidapp.home.bean;

/**
 * Whether the user has classes (API 123); state "1" opens the study tab.
 */
public class ClassesExistBean {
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
        /**
         * A String, so checks must compare text; data or state may be null and must be handled
         * before calling methods on them.
         */
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
