package com.seltano.androidapp.home.bean;

/**
 * A teacher shown on course rows: name and photo URL.
 */
public class TeacherListBean {
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
