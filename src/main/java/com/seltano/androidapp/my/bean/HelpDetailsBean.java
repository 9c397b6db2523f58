/*
 * Parsed reply for a single help article: code and msg, plus a data object with its title and
 * body.
 */
package com.seltano.androidapp.my.bean;

/**
 * One help article (API 76); content is HTML.
 */
public class HelpDetailsBean {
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
        private String title;
        /**
         * Holds HTML markup rather than plain text. Set raw into a TextView, the tags would appear
         * literally.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
