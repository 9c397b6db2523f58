/*
 * Writes debug and error messages to Logcat under one fixed tag; String.valueOf turns a null
 * message into the text "null".
 */
package com.zjjy.comment.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "zjjy";
    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
