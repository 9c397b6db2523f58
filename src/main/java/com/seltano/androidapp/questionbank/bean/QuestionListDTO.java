/*
 * Carries one question with its options, the right answer, the user's answer, the analysis and
 * scoring, all as Strings. It is the element type shared by the section lists of TopicInfoBean and
 * the rows of WrongOrCollectBean, so a field added here appears in both. Because it is
 * Serializable, it can travel in a Bundle or Intent extra together with its options.
 */
package com.seltano.androidapp.questionbank.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question; answerState "1" answered, answerResult "1" right, "2" not judged.
 */
public class QuestionListDTO implements Serializable {

    private String questionId;
    private String questionType;
    private String content;
    /**
     * OptionsDTO must stay Serializable too, because serializing this object walks the options
     * list and a non-serializable element makes it fail with NotSerializableException.
     */
    private List<OptionsDTO> options;
    private String rightAnswer;
    private String userAnswer;
    private String analysis;
    /**
     * score and answerScore are kept apart as Strings, so any sum or comparison must parse them
     * first, and Integer.parseInt or Float.parseFloat throw on null or non-numeric text.
     */
    private String score;
    private String answerScore;
    private String answerState;
    private String answerResult;
    private String isCollect;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsDTO> options) {
        this.options = options;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(String answerScore) {
        this.answerScore = answerScore;
    }

    public String getAnswerState() {
        return answerState;
    }

    public void setAnswerState(String answerState) {
        this.answerState = answerState;
    }

    public String getAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(String answerResult) {
        this.answerResult = answerResult;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * One option: a name plus two String tags, selectTag and answerTag, each set on its own;
     * nothing here keeps them consistent with userAnswer or rightAnswer on the outer question.
     */
    public static class OptionsDTO implements Serializable {

        private String name;
        private String selectTag;
        private String answerTag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelectTag() {
            return selectTag;
        }

        public void setSelectTag(String selectTag) {
            this.selectTag = selectTag;
        }

        public String getAnswerTag() {
            return answerTag;
        }

        public void setAnswerTag(String answerTag) {
            this.answerTag = answerTag;
        }
    }
}
