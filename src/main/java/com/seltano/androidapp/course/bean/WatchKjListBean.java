/*
 * Lists a course's courseware items as DataDTO entries under the code, msg and data shape. Each
 * item mixes values read from the reply, such as name, url, type and size, with downType and
 * progress, which the app sets itself while downloading. Those two are plain ints whose meaning is
 * fixed by the code that writes them.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Courseware of a course; downType/progress are the local download state.
 */
public class WatchKjListBean {

    private String code;
    private String msg;
    /**
     * A list directly, unlike beans that nest it in another DataDTO; null when never set.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        private String url;
        private String type;
        /**
         * Raw size as a long, kept apart from sizeFormat, the display text, so the two can differ
         * if only one is set.
         */
        private long size;
        private String sizeFormat;
        /**
         * Like progress below, starts at 0 on every new object; the setters check no range.
         */
        private int downType;
        private int progress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getSizeFormat() {
            return sizeFormat;
        }

        public void setSizeFormat(String sizeFormat) {
            this.sizeFormat = sizeFormat;
        }

        public int getDownType() {
            return downType;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
