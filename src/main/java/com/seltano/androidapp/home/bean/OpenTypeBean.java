/*
 * Holds a reply envelope whose data is a list of id and name string pairs.
 */
package com.seltano.androidapp.home.bean;

import java.util.List;

/**
 * Open course categories, one tab each.
 */
public class OpenTypeBean {
    private String code;
    private String msg;
    /**
     * May be null or empty. Entries are kept in the order received; nothing here sorts them or
     * removes duplicates.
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
    }
}
