package com.seltano.androidapp.course.bean;

/**
 * WeChat part of the pay body: the pay path.
 */
public class JuHePayWxBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
