/*
 * Holds a reply envelope whose DataDTO describes one release through five strings: num, name,
 * fileName, state and content. Nothing is parsed or validated here, so a caller converts values
 * before comparing them.
 */
package com.seltano.androidapp.home.bean;

/**
 * Latest app version (API 20). num is the version code; state "1" forces the update,
 * "2" means no update is offered.
 */
public class UpdateBean {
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
        /**
         * A String, so compare it as a number after parsing: compared as text, "10" sorts before
         * "9". Integer.parseInt throws NumberFormatException for null or non-numeric text.
         */
        private String num;
        private String name;
        private String fileName;
        /**
         * Compare with equals against text values such as "1"; a null state must be handled first.
         */
        private String state;
        /**
         * Free text, kept as received.
         */
        private String content;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
