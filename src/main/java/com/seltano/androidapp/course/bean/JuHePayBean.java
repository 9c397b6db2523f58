package com.seltano.androidapp.course.bean;

/**
 * Alipay part of the pay body: the page to open.
 */
public class JuHePayBean {

    private String qr_code;

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
