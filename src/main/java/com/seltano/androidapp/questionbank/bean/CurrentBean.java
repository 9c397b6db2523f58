/*
 * Holds a response with code, msg and a data block that places a question within a paper: its id,
 * the id of the first question on its page, a page number and the list of page ranges. Every value
 * is a String except the list, and nothing is parsed or checked here.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Current question id, first question id of its page and the page ranges of the paper.
 */
public class CurrentBean {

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

        private String questionId;
        private String firstQuestionId;
        /**
         * A String, so it must be parsed before it can be used as a number.
         */
        private String pageNum;
        /**
         * Null until set; each entry marks one page by its start and end numbers.
         */
        private List<PageListDTO> pageList;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getFirstQuestionId() {
            return firstQuestionId;
        }

        public void setFirstQuestionId(String firstQuestionId) {
            this.firstQuestionId = firstQuestionId;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public List<PageListDTO> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListDTO> pageList) {
            this.pageList = pageList;
        }

        public static class PageListDTO {

            /**
             * Both bounds are Strings, so a range from 11 to 20 arrives as "11" and "20" and needs
             * parsing before any comparison.
             */
            private String startNum;
            private String endNum;

            public String getStartNum() {
                return startNum;
            }

            public void setStartNum(String startNum) {
                this.startNum = startNum;
            }

            public String getEndNum() {
                return endNum;
            }

            public void setEndNum(String endNum) {
                this.endNum = endNum;
            }
        }
    }
}
