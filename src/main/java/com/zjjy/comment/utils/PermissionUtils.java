/*
 * Wraps an XXPermissions request behind one shared instance, so callers pass only a success
 * callback and the permission names. The callback runs only when every requested permission is
 * granted. A denial shows a toast instead, and a permanent denial also opens the settings page for
 * the denied permissions.
 */
package com.zjjy.comment.utils;

import android.content.Context;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 申请权限，全部授予后执行回调。
 */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();

    public interface PermissionCallBack {
        void onGranted();
    }

    public static PermissionUtils getInstance() {
        return instance;
    }

    public void getPermissions(Context context, PermissionCallBack callBack, String... permissions) {
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant leaves all false, so the callback doesn't run.
                if (all) {
                    callBack.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (never) {
                    Toast.makeText(context, "权限被永久拒绝，请在设置中手动授予", Toast.LENGTH_LONG).show();
                    XXPermissions.startPermissionActivity(context, denied);
                } else {
                    Toast.makeText(context, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
