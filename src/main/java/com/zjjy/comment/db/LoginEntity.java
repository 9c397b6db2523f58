/*
 * Mutable bean for the single login row; DBManager copies all four fields to and from the login
 * table as text.
 */
package com.zjjy.comment.db;

/**
 * 登录信息（login 表的一行），字段名与登录接口返回的 data 一致。
 */
public class LoginEntity {
    private String id;
    private String token;
    private String refreshToken;
    /**
     * Stored and returned as the raw string; nothing here parses it or checks whether the token
     * has expired.
     */
    private String tokenExpire;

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

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenExpire() {
        return tokenExpire;
    }

    public void setTokenExpire(String tokenExpire) {
        this.tokenExpire = tokenExpire;
    }
}
