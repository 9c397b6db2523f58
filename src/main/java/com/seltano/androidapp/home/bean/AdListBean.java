/*
 * Holds a reply made of a code and msg string pair plus one nested DataDTO describing a single
 * advert: an id, an image, a title and androidUrl. Plain getters and setters only; nothing is
 * validated, so any field, including data itself, may be null.
 */
package com.seltano.androidapp.home.bean;

/**
 * Home pop-up advert (API 112); an empty id means no advert.
 */
public class AdListBean {
    private String code;
    private String msg;
    /**
     * A single object, not a list, so at most one advert comes per reply.
     */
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
        private String id;
        private String image;
        /**
         * Kept as a separate field from image; nothing here checks that either holds a usable
         * link.
         */
        private String androidUrl;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
