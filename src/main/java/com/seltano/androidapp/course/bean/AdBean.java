/*
 * Holds the reply that carries the player's title clip and watermark image: a code and message at
 * the top and a nested data object with two URL strings. Fields not set stay null.
 */
package com.seltano.androidapp.course.bean;

/**
 * Title clip and watermark image of the player.
 */
public class AdBean {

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
     * data stays null until setData is called, so code that reads getData().getTitlesUrl() must
     * check data first.
     */
    public static class DataDTO {

        private String titlesUrl;
        private String watermarkUrl;

        public String getTitlesUrl() {
            return titlesUrl;
        }

        public void setTitlesUrl(String titlesUrl) {
            this.titlesUrl = titlesUrl;
        }

        public String getWatermarkUrl() {
            return watermarkUrl;
        }

        public void setWatermarkUrl(String watermarkUrl) {
            this.watermarkUrl = watermarkUrl;
        }
    }
}
