/*
 * Carries the list of material categories in a code/msg reply. Each DataDTO gives a category's id,
 * its name and a selection flag that the filter screens flip. setData replaces the whole list.
 */
package com.seltano.androidapp.study.bean;

import java.util.List;

/**
 * Material categories; isCheck "1"/"0" is set by the filter pops.
 */
public class ElDataTypeBean {

    private String code;
    private String msg;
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
         * A String, not a boolean. An entry that was never flagged holds null, which is neither
         * "1" nor "0", so a test written as "1".equals(isCheck) reads it as unchecked.
         */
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

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }
    }
}
