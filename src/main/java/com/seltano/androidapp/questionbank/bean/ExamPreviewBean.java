/*
 * Holds a response with code, msg and a data block describing one exam paper: its text, counts,
 * scores, time limit, the user's latest record, whether answering is allowed, and a list of
 * sections. The sections break the paper down by question category, each with its own counts and
 * scores. Every value is a String, so numeric checks such as a score against the pass mark need
 * parsing first. The sections list is null until set.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Exam paper detail with the user's latest record; allowanswer "0" blocks answering for notallowanswerreason.
 */
public class ExamPreviewBean {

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
        private String title;
        private String description;
        private String questionNumber;
        /**
         * The paper total and the pass mark are both Strings, so judging 62 against a pass of 60
         * means parsing both first, and a non-numeric value makes that parse fail.
         */
        private String totalScore;
        private String passScore;
        /**
         * A time limit as a String, and this class fixes no unit for it.
         */
        private String duration;
        private String answerPaperRecordId;
        private String answerPersonNumber;
        private String answerQuestionNumber;
        private String answerCorrectNumber;
        private String answerCorrectRatio;
        private String lastAnswerScore;
        /**
         * The same kind of state String that TopicListAdapter reads from ExamListBean, where "1"
         * is done and "2" is in progress.
         */
        private String state;
        /**
         * A String flag, not a boolean: "0" blocks answering and notallowanswerreason then carries
         * the text to show; a null flag is not "0".
         */
        private String allowanswer;
        /**
         * Only meaningful when allowanswer is "0"; it has no default and can be null otherwise, so
         * reading it needs a null check.
         */
        private String notallowanswerreason;
        /**
         * In TopicListAdapter's reading of the list-level field, "0" means one attempt only and
         * any other value allows more.
         */
        private String allowmultianswer;
        /**
         * A String here but an int in ExamListBean's rows, so a value such as "1" must be parsed
         * when it is carried from this type to that one.
         */
        private String answerMode;
        /**
         * Null until set; there is one entry per question category, each with its own description,
         * question count and total score.
         */
        private List<ExamPaperSectionListDTO> examPaperSectionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getQuestionNumber() {
            return questionNumber;
        }

        public void setQuestionNumber(String questionNumber) {
            this.questionNumber = questionNumber;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getPassScore() {
            return passScore;
        }

        public void setPassScore(String passScore) {
            this.passScore = passScore;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAnswerPaperRecordId() {
            return answerPaperRecordId;
        }

        public void setAnswerPaperRecordId(String answerPaperRecordId) {
            this.answerPaperRecordId = answerPaperRecordId;
        }

        public String getAnswerPersonNumber() {
            return answerPersonNumber;
        }

        public void setAnswerPersonNumber(String answerPersonNumber) {
            this.answerPersonNumber = answerPersonNumber;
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

        public String getAnswerCorrectRatio() {
            return answerCorrectRatio;
        }

        public void setAnswerCorrectRatio(String answerCorrectRatio) {
            this.answerCorrectRatio = answerCorrectRatio;
        }

        public String getLastAnswerScore() {
            return lastAnswerScore;
        }

        public void setLastAnswerScore(String lastAnswerScore) {
            this.lastAnswerScore = lastAnswerScore;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAllowanswer() {
            return allowanswer;
        }

        public void setAllowanswer(String allowanswer) {
            this.allowanswer = allowanswer;
        }

        public String getNotallowanswerreason() {
            return notallowanswerreason;
        }

        public void setNotallowanswerreason(String notallowanswerreason) {
            this.notallowanswerreason = notallowanswerreason;
        }

        public String getAllowmultianswer() {
            return allowmultianswer;
        }

        public void setAllowmultianswer(String allowmultianswer) {
            this.allowmultianswer = allowmultianswer;
        }

        public String getAnswerMode() {
            return answerMode;
        }

        public void setAnswerMode(String answerMode) {
            this.answerMode = answerMode;
        }

        public List<ExamPaperSectionListDTO> getExamPaperSectionList() {
            return examPaperSectionList;
        }

        public void setExamPaperSectionList(List<ExamPaperSectionListDTO> examPaperSectionList) {
            this.examPaperSectionList = examPaperSectionList;
        }

        /**
         * One section of the paper, labelled by its category name. Its counts and scores are
         * Strings, and nothing here checks that they add up to the paper's questionNumber and
         * totalScore.
         */
        public static class ExamPaperSectionListDTO {

            private String questionCategoryName;
            private String description;
            /**
             * A section of 10 questions arrives as "10", so summing the sections to check them
             * against the paper's total needs each one parsed.
             */
            private String questionNumber;
            /**
             * The section total as a String; the totalScore that ResultsPageAdapter shows beside
             * an answer score comes from TopicSaveSuccessBean, not from here.
             */
            private String totalScore;

            public String getQuestionCategoryName() {
                return questionCategoryName;
            }

            public void setQuestionCategoryName(String questionCategoryName) {
                this.questionCategoryName = questionCategoryName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getQuestionNumber() {
                return questionNumber;
            }

            public void setQuestionNumber(String questionNumber) {
                this.questionNumber = questionNumber;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }
        }
    }
}
