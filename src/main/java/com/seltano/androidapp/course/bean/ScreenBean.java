/*
 * Holds a response envelope whose data is a flat list of filter entries, each with an id and a
 * name plus two flags held as strings.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * Filter entries (subjects); selected and isCheck are "1"/"0" set by the screens.
 */
public class ScreenBean {

    private String code;
    private String msg;
    /**
     * A list directly, unlike the other code/msg/data beans alongside it, whose data is a single
     * object; null when absent.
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
        /**
         * Compare these string flags with equals, not ==, since two equal strings may be distinct
         * objects.
         */
        private String selected;
        private String isCheck;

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

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }
    }
}
