/*
 * Describes an answer record ready to be shown: a code and msg envelope, then data with the record
 * and paper ids, title, paper type, answer mode, duration and a list of sections. Each section
 * names a question category, gives a description and holds its QuestionListDTO items, the same
 * type the wrong and collected lists use. Questions are reached only through their section, so a
 * flat index over the paper means walking the sections in list order.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * An answer record with its questions grouped by section.
 */
public class TopicInfoBean {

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
         * id and examPaperId appear together here as they do in InitPaperBean.DataDTO and the
         * RecordListBean rows, so a record fetched here can be matched to one opened or listed
         * elsewhere by comparing these Strings.
         */
        private String id;
        private String examPaperId;
        private String title;
        private String examPaperType;
        private String answerMode;
        /**
         * duration is a String like the counts; any timer built on it must parse it first, and its
         * unit is not stated here.
         */
        private String duration;
        private List<ExamPaperSectionListDTO> examPaperSectionList;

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

        public String getAnswerMode() {
            return answerMode;
        }

        public void setAnswerMode(String answerMode) {
            this.answerMode = answerMode;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<ExamPaperSectionListDTO> getExamPaperSectionList() {
            return examPaperSectionList;
        }

        public void setExamPaperSectionList(List<ExamPaperSectionListDTO> examPaperSectionList) {
            this.examPaperSectionList = examPaperSectionList;
        }

        public static class ExamPaperSectionListDTO {

            private String questionCategoryName;
            private String description;
            /**
             * This list may be null or empty for a section, so code that counts questions across
             * sections has to allow for both.
             */
            private List<QuestionListDTO> questionList;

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

            public List<QuestionListDTO> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<QuestionListDTO> questionList) {
                this.questionList = questionList;
            }
        }
    }
}
