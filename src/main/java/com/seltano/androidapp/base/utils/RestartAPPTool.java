/*
 * Restarts the app by starting its launch intent in a cleared new task, then calling exitAll on
 * the activity manager.
 */
package com.seltano.androidapp.base.utils;

import android.app.Activity;
import android.content.Intent;

import com.zjjy.comment.utils.ActivityUtils;

/**
 * 重启app：关闭所有页面并重新打开启动页
 */
public class RestartAPPTool {

    public static void restartAPP(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK takes effect only together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityUtils.getAppManager().exitAll();
    }
}
