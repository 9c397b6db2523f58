/*
 * Holds the outcome returned after an answer record is submitted: a code and msg envelope, then
 * data with the record and paper ids, the title, the question and correct counts, the total and
 * earned score, a list of per-type counts and a list of per-category statistics. Both lists sit
 * beside the overall figures, and nothing here checks that they add up to them. As in the other
 * beans, every number is a String.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Result of a submitted answer record; typeQuestionNumbers holds the question count per type index.
 */
public class TopicSaveSuccessBean {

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
        private String title;
        /**
         * Overall figures for the whole record: questionNumber "20" and answerCorrectNumber "15"
         * read as 15 of 20 once parsed, and answerScore against totalScore follows the same
         * pattern.
         */
        private String questionNumber;
        private String answerCorrectNumber;
        private String totalScore;
        private String answerScore;
        /**
         * Indexed by position, not keyed: entry 2 is the count for type index 2, so a short list
         * has to be checked with size() before get(), or get throws IndexOutOfBoundsException.
         */
        private List<String> typeQuestionNumbers;
        /**
         * Holds one entry per question category, identified only by questionCategoryName; no
         * ordering or uniqueness of names is enforced.
         */
        private List<AnswerRecordQCStatsListDTO> answerRecordQCStatsList;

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

        public String getQuestionNumber() {
            return questionNumber;
        }

        public void setQuestionNumber(String questionNumber) {
            this.questionNumber = questionNumber;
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

        public List<String> getTypeQuestionNumbers() {
            return typeQuestionNumbers;
        }

        public void setTypeQuestionNumbers(List<String> typeQuestionNumbers) {
            this.typeQuestionNumbers = typeQuestionNumbers;
        }

        public List<AnswerRecordQCStatsListDTO> getAnswerRecordQCStatsList() {
            return answerRecordQCStatsList;
        }

        public void setAnswerRecordQCStatsList(List<AnswerRecordQCStatsListDTO> answerRecordQCStatsList) {
            this.answerRecordQCStatsList = answerRecordQCStatsList;
        }

        /**
         * Carries the same count and score fields as the outer record, limited to one category, so
         * one view can render both the totals and each category row.
         */
        public static class AnswerRecordQCStatsListDTO {

            /**
             * The category name is the only label, and there is no category id; the only way to
             * join these entries to TopicInfoBean sections is their shared questionCategoryName
             * text.
             */
            private String questionCategoryName;
            private String questionNumber;
            private String answerCorrectNumber;
            private String totalScore;
            private String answerScore;

            public String getQuestionCategoryName() {
                return questionCategoryName;
            }

            public void setQuestionCategoryName(String questionCategoryName) {
                this.questionCategoryName = questionCategoryName;
            }

            public String getQuestionNumber() {
                return questionNumber;
            }

            public void setQuestionNumber(String questionNumber) {
                this.questionNumber = questionNumber;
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
        }
    }
}
