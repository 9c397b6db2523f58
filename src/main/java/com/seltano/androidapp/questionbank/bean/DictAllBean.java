/*
 * Holds a response with code, msg and a data block carrying two dictionaries, each a list of
 * label, value and description entries. Both lists share the entry type, so code that reads one
 * can read the other.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Dictionaries: teacher evaluation labels (description = star level) and question error types.
 */
public class DictAllBean {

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
         * Both lists are null until set, so each needs a null check before iteration.
         */
        private List<TypeDTO> evaluation_label;
        private List<TypeDTO> tiku_question_error_type;

        public List<TypeDTO> getEvaluation_label() {
            return evaluation_label;
        }

        public void setEvaluation_label(List<TypeDTO> evaluation_label) {
            this.evaluation_label = evaluation_label;
        }

        public List<TypeDTO> getTiku_question_error_type() {
            return tiku_question_error_type;
        }

        public void setTiku_question_error_type(List<TypeDTO> tiku_question_error_type) {
            this.tiku_question_error_type = tiku_question_error_type;
        }

        public static class TypeDTO {

            private String label;
            /**
             * Stored and returned unchanged; nothing in this class ties a value to its label.
             */
            private String value;
            /**
             * For evaluation labels this holds the star level as a String, so a level of 4 arrives
             * as "4" and must be parsed before it can be used as a rating.
             */
            private String description;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
