/*
 * Mutable bean for the current user's row in user_info; DBManager copies all six fields as text,
 * and its getters turn missing phone, nickname and icon values into "".
 */
package com.zjjy.comment.db;

/**
 * 当前用户信息（user_info 表的一行），字段名与用户信息接口返回的 data 一致。
 */
public class UserInfoEntity {
    /**
     * DBManager.getUserId returns this value, which is used to pick the current user's cached
     * courses from dl_bk_info.
     */
    private String id;
    private String phone;
    private String nickName;
    private String realName;
    private String icon;
    private String identity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
