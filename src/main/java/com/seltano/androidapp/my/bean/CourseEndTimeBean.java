/*
 * Parsed reply giving the end of a course's validity: code and msg, plus a data object holding
 * only endTime.
 */
package com.seltano.androidapp.my.bean;

/**
 * Validity of a course (same reply as VideoStateBean).
 */
public class CourseEndTimeBean {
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
         * The server's raw text, null if never set. No parsing or time-zone handling happens in
         * this class.
         */
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
