/*
 * Holds one question inside a response envelope of code, message and data. The question has its
 * text, type, author nickname, time and picture string, a myQuestion flag, and a list of answers.
 * Each answer has its own content, picture string, nickname and time. Only getters and setters are
 * present; no method here splits picture strings, parses times or orders the answers.
 */
package com.seltano.androidapp.course.bean;

import java.util.List;

/**
 * A question with its answers; picture holds comma separated image urls.
 */
public class QaDetailsBean {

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
        private String type;
        /**
         * Kept whole as one string; split it before use, and guard for null, which it stays when
         * the response omits it.
         */
        private String picture;
        private String nickname;
        /**
         * Time as text with no parsing here, so sorting these strings only follows time order if
         * the format is fixed-width.
         */
        private String createTime;
        /**
         * Boxed Integer, so it is null when absent; unboxing it in an int comparison without a
         * check throws NullPointerException.
         */
        private Integer myQuestion;
        /**
         * Null, not empty, when the response leaves out the answers, so check before iterating.
         */
        private List<AnswerListDTO> answerList;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getMyQuestion() {
            return myQuestion;
        }

        public void setMyQuestion(Integer myQuestion) {
            this.myQuestion = myQuestion;
        }

        public List<AnswerListDTO> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerListDTO> answerList) {
            this.answerList = answerList;
        }

        /**
         * One entry of answerList; it has no id or myQuestion field, so answers can only be told
         * apart here by their position in the list.
         */
        public static class AnswerListDTO {

            private String content;
            /**
             * Same single-string form as the question's picture field, with the same need for a
             * null check before splitting.
             */
            private String picture;
            private String nickname;
            private String createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
