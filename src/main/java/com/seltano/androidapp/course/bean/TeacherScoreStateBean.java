/*
 * Wraps the scoring-state reply in the usual code, msg and data shape, with the state as a single
 * String inside DataDTO.
 */
package com.seltano.androidapp.course.bean;

/**
 * Whether the teacher may be scored; state "0" = yes.
 */
public class TeacherScoreStateBean {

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
         * A String, so it must be compared with equals; it stays null when never set.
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
