/*
 * Wraps one page of listening materials: code and msg describe the reply, and data holds a DataDTO
 * whose own data list carries the ElDataEntity rows. Reaching the rows takes two getData calls,
 * and either level may return null if it was never set.
 */
package com.seltano.androidapp.study.bean;

import java.util.List;

/**
 * Page of listening materials.
 */
public class ElDataBean {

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

    public static class DataDTO {

        private List<ElDataEntity> data;

        public List<ElDataEntity> getData() {
            return data;
        }

        public void setData(List<ElDataEntity> data) {
            this.data = data;
        }
    }
}
