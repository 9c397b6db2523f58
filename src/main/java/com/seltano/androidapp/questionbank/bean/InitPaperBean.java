/*
 * Holds the reply to opening a paper: a code and msg envelope around one data object that carries
 * the new record id, the paper id and the list of question ids. Every value, including the ids, is
 * a plain String with no checks, and data or its list stays null when the reply leaves them out.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Answer record opened for a paper and the ids of the paper's questions.
 */
public class InitPaperBean {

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

        private String id;
        private String examPaperId;
        /**
         * The order and length of this list are whatever the reply gives; the setter stores the
         * list reference as passed and validates nothing.
         */
        private List<String> questionIds;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExamPaperId() {
            return examPaperId;
        }

        public void setExamPaperId(String examPaperId) {
            this.examPaperId = examPaperId;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(List<String> questionIds) {
            this.questionIds = questionIds;
        }
    }
}
