/*
 * Holds a response with a status code, a message, and a data object carrying a play-auth string
 * plus state and URL pairs for a watermark and a titles clip. Every value is kept as a string,
 * with no parsing or checks.
 */
package com.seltano.androidapp.course.bean;

/**
 * Play auth of a video with its watermark and title clip settings.
 */
public class PlayerAuthBean {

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
         * Null when the response omits it; test before handing it to a player.
         */
        private String playAuth;
        /**
         * Kept as raw text, as are both state fields here; nothing ties watermarkUrl to it, so
         * either one may be null on its own.
         */
        private String watermarkState;
        private String watermarkUrl;
        /**
         * Paired with titlesUrl in the same way as the watermark fields above.
         */
        private String titlesState;
        private String titlesUrl;

        public String getPlayAuth() {
            return playAuth;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public String getWatermarkState() {
            return watermarkState;
        }

        public void setWatermarkState(String watermarkState) {
            this.watermarkState = watermarkState;
        }

        public String getWatermarkUrl() {
            return watermarkUrl;
        }

        public void setWatermarkUrl(String watermarkUrl) {
            this.watermarkUrl = watermarkUrl;
        }

        public String getTitlesState() {
            return titlesState;
        }

        public void setTitlesState(String titlesState) {
            this.titlesState = titlesState;
        }

        public String getTitlesUrl() {
            return titlesUrl;
        }

        public void setTitlesUrl(String titlesUrl) {
            this.titlesUrl = titlesUrl;
        }
    }
}
