/*
 * Holds a reply envelope whose nested DataDTO carries a single count, notRead.
 */
package com.seltano.androidapp.home.bean;

/**
 * Unread message count (API 109).
 */
public class MsgNoReadBean {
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
         * An Integer, so it can be null; unboxing null throws NullPointerException, so check it
         * before comparing it with zero.
         */
        private Integer notRead;

        public Integer getNotRead() {
            return notRead;
        }

        public void setNotRead(Integer notRead) {
            this.notRead = notRead;
        }
    }
}
