/*
 * Sets up the shared module once from the Application: it keeps the Application for getContext,
 * builds the file paths in Constants under the app's storage directory and creates their folders.
 * It then registers lifecycle callbacks that keep ActivityUtils' stack in step with each
 * Activity's create and destroy. init must run, normally from Application.onCreate, before any
 * code reads Constants or calls getContext, which returns null until then.
 */
package com.zjjy.comment.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zjjy.comment.define.Constants;

import java.io.File;

/**
 * 公共模块初始化：保存 Application，设置文件路径，登记 Activity 栈。
 */
public class CommentInit {
    private static final CommentInit instance = new CommentInit();
    private Application application;

    public static CommentInit getInstance() {
        return instance;
    }

    public void init(Application app) {
        application = app;
        // getExternalFilesDir returns null when shared storage is not available, so the code falls
        // back to internal app storage.
        File root = app.getExternalFilesDir(null);
        if (root == null) {
            root = app.getFilesDir();
        }
        Constants.ROOT_FILEPATH = root.getAbsolutePath();
        Constants.ALI_ASSETS_FILEPATH = Constants.ROOT_FILEPATH + "/aliyun";
        Constants.QM_FILEPATH = Constants.ROOT_FILEPATH + "/qm";
        Constants.AD_FILEPATH = Constants.ROOT_FILEPATH + "/ad";
        // mkdirs creates any missing parent folders; its result is ignored, and existing folders
        // are left as they are.
        for (String path : new String[]{Constants.ALI_ASSETS_FILEPATH, Constants.QM_FILEPATH, Constants.AD_FILEPATH}) {
            new File(path).mkdirs();
        }
        // Only the create and destroy callbacks do anything; calling init twice registers a second
        // set, which is harmless for adds because addActivity skips duplicates.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityUtils.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtils.getAppManager().removeActivity(activity);
            }
        });
    }

    public Context getContext() {
        return application;
    }
}
