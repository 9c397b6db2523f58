/*
 * Parsed reply for one notice: code and msg, plus a data object with the notice's id, title, body
 * and creation time, all strings.
 */
package com.seltano.androidapp.my.bean;

/**
 * One notice (API 69).
 */
public class NoticyDetialsBean {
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
     * getData() is null when the reply carried no notice, so check it before reading any field.
     */
    public static class DataDTO {
        private String id;
        private String title;
        /**
         * The body sits under text, not content as in HelpDetailsBean, so code reading a notice
         * must call getText().
         */
        private String text;
        /**
         * Creation time as the server's raw string. No parsing or formatting happens in this
         * class.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
