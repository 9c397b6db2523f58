/*
 * Holds a list-of-classes reply as plain getters and setters with no logic. A code and msg sit
 * beside a DataDTO, and that DataDTO's own data field carries the list of DataDTO1 items, so the
 * item list sits two data levels deep, as in getData().getData(). Each item pairs its sale details
 * with the teachers it lists, held as TeacherListBean objects.
 */
package com.seltano.androidapp.course.bean;

import com.seltano.androidapp.home.bean.TeacherListBean;

import java.util.List;

/**
 * Page of classes.
 */
public class SystemListBean {

    private String code;
    private String msg;
    /**
     * Stays null until set, so callers reading the nested list must check both levels.
     */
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
         * The actual item list; it is null rather than empty when never set.
         */
        private List<DataDTO1> data;

        public List<DataDTO1> getData() {
            return data;
        }

        public void setData(List<DataDTO1> data) {
            this.data = data;
        }

        public static class DataDTO1 {

            private String id;
            private String name;
            /**
             * Kept as a String, so any arithmetic or sorting on price needs the caller to parse
             * it.
             */
            private String minPrice;
            private String saleType;
            /**
             * Labels as plain strings in list order; null when never set.
             */
            private List<String> afterSalesLabels;
            private List<TeacherListBean> teacherList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public String getSaleType() {
                return saleType;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }

            public List<String> getAfterSalesLabels() {
                return afterSalesLabels;
            }

            public void setAfterSalesLabels(List<String> afterSalesLabels) {
                this.afterSalesLabels = afterSalesLabels;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(List<TeacherListBean> teacherList) {
                this.teacherList = teacherList;
            }
        }
    }
}
