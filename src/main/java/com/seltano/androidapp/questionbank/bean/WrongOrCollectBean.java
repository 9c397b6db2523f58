/*
 * Wraps a page of questions in the code and msg envelope. data.rows reuses QuestionListDTO, so
 * each row carries its own options, answers and isCollect flag, and the list is returned as set,
 * or null when absent.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Page of wrong or collected questions.
 */
public class WrongOrCollectBean {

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

        private List<QuestionListDTO> rows;

        public List<QuestionListDTO> getRows() {
            return rows;
        }

        public void setRows(List<QuestionListDTO> rows) {
            this.rows = rows;
        }
    }
}
