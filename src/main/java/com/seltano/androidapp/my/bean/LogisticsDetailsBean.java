/*
 * Parsed tracking reply for one parcel: code and msg, then a data object with a success flag, a
 * delivery state and the list of tracking steps. Each step carries its time and station text, plus
 * a type string used to mark one step apart from the rest.
 */
package com.seltano.androidapp.my.bean;

import java.util.List;

/**
 * Tracking of one parcel (API 56). state "3" means delivered.
 */
public class LogisticsDetailsBean {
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
         * Boxed Boolean, null if never set, so unboxing it directly would throw.
         */
        private Boolean success;
        /**
         * Compared as text: the string "3" matches, but an int 3 would not.
         */
        private String state;
        /**
         * Steps in the order the server lists them. The list is null if absent, so check before
         * iterating or marking a step.
         */
        private List<TracesDTO> traces;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<TracesDTO> getTraces() {
            return traces;
        }

        public void setTraces(List<TracesDTO> traces) {
            this.traces = traces;
        }

        /**
         * type is set locally: "success" marks the delivered step.
         */
        public static class TracesDTO {
            private String acceptTime;
            private String acceptStation;
            /**
             * Null until set, and compared as a string.
             */
            private String type;

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
