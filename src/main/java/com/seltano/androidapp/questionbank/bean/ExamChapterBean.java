/*
 * Holds a response with code, msg and a data block listing chapters, each carrying its own list of
 * exam papers. Nesting runs from data to chapter rows to papers, and the list at each level is
 * null until set. Values are Strings except isOpen, the one int, which only its setter changes.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Page of chapters, each with its exam papers; isOpen (1 = expanded) is set by the screens.
 */
public class ExamChapterBean {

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

        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            private String id;
            private String title;
            /**
             * Together with answerQuestionNumber this gives two counts for the chapter, both
             * Strings that must be parsed before they can be compared, for example 15 of 40.
             */
            private String questionNumber;
            private String answerQuestionNumber;
            /**
             * A primitive int, so a chapter never set reads 0; with 1 meaning expanded, every
             * chapter therefore starts collapsed.
             */
            private int isOpen;
            /**
             * Null until set. Each paper uses the same fields as ExamListBean's rows, except that
             * the multi-answer flag, the last score and the answer mode are absent.
             */
            private List<ExamPaperListDTO> examPaperList;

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

            public int getIsOpen() {
                return isOpen;
            }

            /**
             * The class keeps no rule on the value, so anything other than 0 and 1 passes
             * unchecked.
             */
            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public List<ExamPaperListDTO> getExamPaperList() {
                return examPaperList;
            }

            public void setExamPaperList(List<ExamPaperListDTO> examPaperList) {
                this.examPaperList = examPaperList;
            }

            /**
             * One paper inside a chapter together with the user's latest record. Unlike
             * ExamListBean's rows it has no allowmultianswer, so code that needs the once-only
             * rule cannot get it from here.
             */
            public static class ExamPaperListDTO {

                private String id;
                private String title;
                private String questionNumber;
                private String answerPaperRecordId;
                /**
                 * A count as a String; TopicListAdapter colours the digits of the matching
                 * ExamListBean field and leaves its text empty when the count is empty.
                 */
                private String answerPersonNumber;
                private String answerQuestionNumber;
                /**
                 * The correct count and the ratio are both Strings, and this class does not fix
                 * the format of the ratio, so it is kept exactly as received.
                 */
                private String answerCorrectNumber;
                private String answerCorrectRatio;
                /**
                 * TopicListAdapter reads the same field of ExamListBean as done for "1", in
                 * progress for "2" and not started for null, empty or "0"; nothing here enforces
                 * those values.
                 */
                private String state;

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

                public String getQuestionNumber() {
                    return questionNumber;
                }

                public void setQuestionNumber(String questionNumber) {
                    this.questionNumber = questionNumber;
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

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }
    }
}
