/*
 * Holds per-date answer counts for a chart: a code and msg envelope whose data holds a list of
 * entries, each with a num String and a date String. Only viewheight is a float, because it is
 * computed on the client rather than read as text.
 */
package com.seltano.androidapp.questionbank.bean;

import java.util.List;

/**
 * Answer statistics per date; viewheight (share of the largest num) is set by the screen.
 */
public class TkCountBean {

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

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {

            private String num;
            private String date;
            /**
             * Defaults to 0 until it is set; with nums "3" and "6" the largest is 6, so the two
             * entries get 0.5 and 1.0.
             */
            private float viewheight;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public float getViewheight() {
                return viewheight;
            }

            public void setViewheight(float viewheight) {
                this.viewheight = viewheight;
            }
        }
    }
}
