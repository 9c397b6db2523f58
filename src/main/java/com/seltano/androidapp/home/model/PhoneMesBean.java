/*
 * Reply holder with a string code, a message and a data part. The data part carries two booleans,
 * memberExist and orderExist, and each stays false unless a setter or the parser sets it.
 */
package com.seltano.androidapp.home.model;

/**
 * What an account behind a phone number has (API 139).
 */
public class PhoneMesBean {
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

    /**
     * Nested static type, so it can be created without an outer PhoneMesBean.
     */
    public static class DataDTO {
        private boolean memberExist;
        private boolean orderExist;

        public boolean isMemberExist() {
            return memberExist;
        }

        public void setMemberExist(boolean memberExist) {
            this.memberExist = memberExist;
        }

        public boolean isOrderExist() {
            return orderExist;
        }

        public void setOrderExist(boolean orderExist) {
            this.orderExist = orderExist;
        }
    }
}
