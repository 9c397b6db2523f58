/*
 * Holds a reply carrying the buyer's contact as a name and a phone in a nested data object. Both
 * are strings with no format check here, and both stay null until set.
 */
package com.seltano.androidapp.course.bean;

/**
 * Contact of the buyer.
 */
public class OrderPeopleInfoBean {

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

        private String name;
        /**
         * phone is a String, so leading zeros, a plus sign or separators stay intact. A numeric
         * type would lose them.
         */
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
