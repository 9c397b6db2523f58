/*
 * A holder-based singleton that decides login state from the stored login record and sends the
 * user to the login screen.
 */
package com.seltano.androidapp.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.seltano.androidapp.home.LoginActivity;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.LoginEntity;

/**
 * 登录状态判断与登录跳转
 */
public class IconJumpUtils {

    public static IconJumpUtils getInstance() {
        return IconJumpUtilsHolder.instance;
    }

    /**
     * 数据库中有带token的登录记录即为已登录
     */
    public boolean isLogin(Context context) {
        LoginEntity login = DBManager.getLogin(context);
        // A missing record, or one with an empty token, counts as logged out.
        return login != null && !TextUtils.isEmpty(login.getToken());
    }

    public void jumpToLogin(Context context) {
        LoginActivity.actionStart(context, 0);
    }

    /**
     * 未登录时跳转登录页并返回true，已登录返回false
     */
    public boolean checkLoginAndJump(Context context) {
        // Returns true when it navigated to login, so callers can stop their action; true
        // therefore means not logged in.
        if (isLogin(context)) {
            return false;
        }
        jumpToLogin(context);
        return true;
    }

    private static class IconJumpUtilsHolder {
        private static final IconJumpUtils instance = new IconJumpUtils();
    }
}
