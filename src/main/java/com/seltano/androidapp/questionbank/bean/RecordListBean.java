/*
 * Models one page of answer-record history: a code and msg envelope whose data holds a rows list,
 * each row summarising one record of a paper. Rows carry the paper identity, the question,
 * answered and correct counts, the total and earned score, the state, the answer mode and the
 * creation time, all kept as raw Strings. Nothing here pages, sorts or checks the rows; the list
 * is returned as set, and data or rows are null when absent.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Page of the user's answer records.
 */
public class RecordListBean {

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
         * The page holds rows and nothing else, so no total count or last-page flag can be read
         * from this bean.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * id identifies this record and examPaperId its paper; they are separate Strings and
             * are never compared or linked here.
             */
            private String id;
            private String examPaperId;
            private String title;
            private String examPaperType;
            /**
             * The three counts are Strings, so a progress figure needs them parsed: questionNumber
             * "20" and answerQuestionNumber "5" give 5 of 20, while null or blank text makes
             * Integer.parseInt throw NumberFormatException.
             */
            private String questionNumber;
            private String answerQuestionNumber;
            private String answerCorrectNumber;
            private String totalScore;
            private String answerScore;
            /**
             * state and answerMode are opaque codes; this class defines no constants for them, so
             * their meaning is settled by whatever code reads them.
             */
            private String state;
            private String answerMode;
            /**
             * createTime is kept as the received text, with no parsing or time zone applied.
             */
            private String createTime;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExamPaperType() {
                return examPaperType;
            }

            public void setExamPaperType(String examPaperType) {
                this.examPaperType = examPaperType;
            }

            public String getQuestionNumber() {
                return questionNumber;
            }

            public void setQuestionNumber(String questionNumber) {
                this.questionNumber = questionNumber;
            }

            public String getAnswerQuestionNumber() {
                return answerQuestionNumber;
            }

            public void setAnswerQuestionNumber(String answerQuestionNumber) {
                this.answerQuestionNumber = answerQuestionNumber;
            }

            public String getAnswerCorrectNumber() {
                return answerCorrectNumber;
            }

            public void setAnswerCorrectNumber(String answerCorrectNumber) {
                this.answerCorrectNumber = answerCorrectNumber;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getAnswerScore() {
                return answerScore;
            }

            public void setAnswerScore(String answerScore) {
                this.answerScore = answerScore;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getAnswerMode() {
                return answerMode;
            }

            public void setAnswerMode(String answerMode) {
                this.answerMode = answerMode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
