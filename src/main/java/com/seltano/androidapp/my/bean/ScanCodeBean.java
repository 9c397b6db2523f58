package com.seltano.androidapp.my.bean;

/**
 * Content of a scanned QR code: type "1" enters a class, any other type confirms a web login.
 */
public class ScanCodeBean {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
