/*
 * Holds the user profile returned by request 15 of MyModel (getPeopleInfo), inside the code/msg
 * wrapper, as plain getters and setters. Saving a profile (request 16) sends a caller-built Map
 * rather than this bean, so the two shapes are independent.
 */
package com.seltano.androidapp.my.bean;

/**
 * Profile of the logged-in user (API 15); data is copied into UserInfoEntity.
 */
public class UserInfoBean {
    private String code;
    private String msg;
    /**
     * Null when the reply has no data key, so read it only after checking.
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
         * Every field is a String, id and phone included, so no numeric parsing happens here and
         * any leading zeros are kept.
         */
        private String id;
        private String nickName;
        private String realName;
        private String icon;
        private String phone;
        private String identity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }
    }
}
