/*
 * Parsed reply carrying the head teacher's contact details: code and msg, plus a data object of
 * three strings.
 */
package com.seltano.androidapp.my.bean;

/**
 * The head teacher (API 111): name, WeChat id and QR code image.
 */
public class MyBzrBean {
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
     * getData() is null if no data was set, so check it before reading any field.
     */
    public static class DataDTO {
        private String name;
        /**
         * The WeChat id as plain text, ready to show or copy as it is.
         */
        private String wechat;
        /**
         * Kept as a string rather than image data. Whatever it references has to be loaded or
         * decoded into an image before it can be displayed.
         */
        private String qrCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
