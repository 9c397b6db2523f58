/*
 * Holds a pay order reply: a code and message plus a data object with one body string. The body is
 * not parsed here, so reading the channel fields inside it takes a second parse step.
 */
package com.seltano.androidapp.course.bean;

/**
 * Pay order reply; body is the channel JSON.
 */
public class JuHePayNormalBean {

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
         * body is raw text, and it is null if the reply had no data or no body.
         */
        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
