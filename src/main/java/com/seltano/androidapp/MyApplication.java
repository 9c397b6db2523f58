/*
 * Stores itself in a static field for app-wide access and sets up the common library at start. The
 * full app initialization runs only when the saved start flag equals "not_first". A saved host
 * state is read and logged, but the host config is always set to the formal environment.
 */
package com.seltano.androidapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.zjjy.comment.utils.CommentInit;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.SpUtil;

public class MyApplication extends Application {

    private static MyApplication application = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication and getAppContext return this instance, so they work only after onCreate
        // has run.
        application = this;

        CommentInit.getInstance().init(this);
        String startTag = (String) SpUtil.getParam(getApplication(),"started_is_first","");
        LogUtils.getInstance().d("MyApplication --- startTag : " + startTag);
        if (!TextUtils.isEmpty(startTag) && startTag.equals("not_first")) { //已经启动过app（非第一次）

            CommonUtils.getInstance().appInit();

        }

     int states = (int) SpUtil.getParam(application,"host_state", -1);
        LogUtils.getInstance().d("MyApplication --- states : " + states);
        LogUtils.getInstance().d("当前环境： 正式");
        // Runs whatever the stored host_state is, so the logged value does not change the
        // environment.
        HostConfig.getInstance().init(HostConfig.FORMAL);

    }


    public static MyApplication getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }
}
