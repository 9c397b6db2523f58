/*
 * Tracks live Activities in a singleton stack and offers a static helper for starting one.
 * CommentInit's lifecycle callbacks add an Activity when it is created and remove it when it is
 * destroyed, and the finish methods use that list to close one class of Activity or all of them.
 */
package com.zjjy.comment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面跳转与 Activity 栈管理。
 */
public class ActivityUtils {
    private static final ActivityUtils instance = new ActivityUtils();
    /**
     * Not synchronized beyond Stack's own methods; it relies on the lifecycle callbacks running on
     * the main thread.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityUtils getAppManager() {
        return instance;
    }

    public static void jumpToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a non-Activity context such as the Application requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void addActivity(Activity activity) {
        // The contains check keeps the same instance from being added twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Package-private because only the destroy callback in CommentInit is meant to call it.
     */
    void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack, which
        // would otherwise throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Uses an exact class match, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void exitAll() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the stack right away rather than waiting for each Activity's destroy callback.
        activityStack.clear();
    }
}
