/*
 * Holds a response with code, msg and a data block of counts for the question bank home page. It
 * carries the totals answered overall and today, a correct ratio with its direction, and three
 * answered-versus-total paper counts. All values are Strings except the direction, which is a
 * boxed Integer.
 */
package com.seltano.androidapp.questionbank.bean;

/**
 * Question bank home statistics; answerCorrectRatioDirection is -1, 0 or 1.
 */
public class ExamHomeBean {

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

        private String answerQuestionNumber;
        /**
         * A String in whatever form the response gives, so it needs parsing before it can be
         * compared with an earlier ratio.
         */
        private String answerCorrectRatio;
        /**
         * Separate from answerQuestionNumber; both are Strings, and this class neither sums them
         * nor checks one against the other.
         */
        private String todayAnswerQuestionNumber;
        /**
         * Boxed, so an absent value reads as null rather than 0. Unboxing it into an int, or
         * comparing it with == to an int, without a null check throws a NullPointerException.
         */
        private Integer answerCorrectRatioDirection;
        /**
         * Three parallel pairs follow, each answered count beside the total with the same digit;
         * answeredExamPaper2Number over examPaper2Number gives, say, 3 of 8 once both are parsed.
         */
        private String answeredExamPaper1Number;
        private String examPaper1Number;
        private String answeredExamPaper2Number;
        private String examPaper2Number;
        private String answeredExamPaper3Number;
        /**
         * Like every field here it has no default, so an absent total stays null and string
         * concatenation would print "null".
         */
        private String examPaper3Number;

        public String getAnswerQuestionNumber() {
            return answerQuestionNumber;
        }

        public void setAnswerQuestionNumber(String answerQuestionNumber) {
            this.answerQuestionNumber = answerQuestionNumber;
        }

        public String getAnswerCorrectRatio() {
            return answerCorrectRatio;
        }

        public void setAnswerCorrectRatio(String answerCorrectRatio) {
            this.answerCorrectRatio = answerCorrectRatio;
        }

        public String getTodayAnswerQuestionNumber() {
            return todayAnswerQuestionNumber;
        }

        public void setTodayAnswerQuestionNumber(String todayAnswerQuestionNumber) {
            this.todayAnswerQuestionNumber = todayAnswerQuestionNumber;
        }

        /**
         * Returns the boxed value as stored, null included.
         */
        public Integer getAnswerCorrectRatioDirection() {
            return answerCorrectRatioDirection;
        }

        public void setAnswerCorrectRatioDirection(Integer answerCorrectRatioDirection) {
            this.answerCorrectRatioDirection = answerCorrectRatioDirection;
        }

        public String getAnsweredExamPaper1Number() {
            return answeredExamPaper1Number;
        }

        public void setAnsweredExamPaper1Number(String answeredExamPaper1Number) {
            this.answeredExamPaper1Number = answeredExamPaper1Number;
        }

        public String getExamPaper1Number() {
            return examPaper1Number;
        }

        public void setExamPaper1Number(String examPaper1Number) {
            this.examPaper1Number = examPaper1Number;
        }

        public String getAnsweredExamPaper2Number() {
            return answeredExamPaper2Number;
        }

        public void setAnsweredExamPaper2Number(String answeredExamPaper2Number) {
            this.answeredExamPaper2Number = answeredExamPaper2Number;
        }

        public String getExamPaper2Number() {
            return examPaper2Number;
        }

        public void setExamPaper2Number(String examPaper2Number) {
            this.examPaper2Number = examPaper2Number;
        }

        public String getAnsweredExamPaper3Number() {
            return answeredExamPaper3Number;
        }

        public void setAnsweredExamPaper3Number(String answeredExamPaper3Number) {
            this.answeredExamPaper3Number = answeredExamPaper3Number;
        }

        public String getExamPaper3Number() {
            return examPaper3Number;
        }

        public void setExamPaper3Number(String examPaper3Number) {
            this.examPaper3Number = examPaper3Number;
        }
    }
}
