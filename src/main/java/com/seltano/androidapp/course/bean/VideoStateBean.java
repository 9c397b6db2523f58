/*
 * Wraps the course-validity reply in the code, msg and data shape, with one String flag in DataDTO
 * and no logic of its own.
 */
package com.seltano.androidapp.course.bean;

/**
 * Whether a course can still be watched; valid "1" = yes.
 */
public class VideoStateBean {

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
         * Compared as text, not as a number; null when the field was never set.
         */
        private String valid;

        public String getValid() {
            return valid;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }
}
