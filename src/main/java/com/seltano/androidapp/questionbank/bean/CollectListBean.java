/*
 * Holds a response with a status code, a message and a data block whose rows each give a paper id,
 * a title and a question count. It only carries values and checks none of them.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Collected or wrong questions grouped by exam paper.
 */
public class CollectListBean {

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
         * Not initialised, so getRows returns null until setRows is called; callers must test for
         * null before iterating.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String examPaperId;
            private String title;
            /**
             * Kept as a String like every count here, so it must be parsed before any arithmetic.
             */
            private String questionNumber;

            public String getExamPaperId() {
                return examPaperId;
            }

            public void setExamPaperId(String examPaperId) {
                this.examPaperId = examPaperId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQuestionNumber() {
                return questionNumber;
            }

            public void setQuestionNumber(String questionNumber) {
                this.questionNumber = questionNumber;
            }
        }
    }
}
