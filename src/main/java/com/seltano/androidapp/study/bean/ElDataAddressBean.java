/*
 * Holds the reply for one material file's download address: a code and msg wrapper around a
 * DataDTO that carries the file's id, filename and fileUrl. The accessors only store and return
 * values. Nothing here checks the code or fills in missing fields, so any of them may be null.
 */
package com.seltano.androidapp.study.bean;

/**
 * Download address of one material file.
 */
public class ElDataAddressBean {

    private String code;
    private String msg;
    /**
     * Stays null until setData runs, so a chain such as getData().getFileUrl() needs a null check
     * at the first step.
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
        private String filename;
        private String fileUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
