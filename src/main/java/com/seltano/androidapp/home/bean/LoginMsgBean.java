/*
 * Holds a reply envelope whose DataDTO carries four strings: id, token, tokenExpire and
 * refreshToken. Nothing here checks that they are present or consistent with each other.
 */
package com.seltano.androidapp.home.bean;

/**
 * Login / token refresh result; data is copied field by field into LoginEntity.
 */
public class LoginMsgBean {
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
        private String token;
        /**
         * A String whose format is not fixed here; it must be parsed before it can be compared
         * with the current time.
         */
        private String tokenExpire;
        /**
         * Kept separate from token; the two are independent strings, and either may be null.
         */
        private String refreshToken;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTokenExpire() {
            return tokenExpire;
        }

        public void setTokenExpire(String tokenExpire) {
            this.tokenExpire = tokenExpire;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}
