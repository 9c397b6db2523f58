/*
 * Holds the parsed reply for the about text: the server's code and msg, plus a data object whose
 * single content field carries the text.
 */
package com.seltano.androidapp.my.bean;

/**
 * "About us" text (API 35).
 */
public class AboutBean {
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

    /**
     * getData() returns null if data was never set, so check it before calling getContent().
     */
    public static class DataDTO {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
