/*
 * Holds the download folder, "dlvideo", under the app's external files directory, or under its
 * internal files directory when there is no external one. It is a single instance tied to the
 * application context and is rebuilt if a different application context is passed in.
 */
package com.seltano.androidapp.aliyun.download;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存的目录设置。
 */
public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Context appContext;
    private final String downloadDir;

    private AliyunDownloadManager(Context context) {
        appContext = context;
        // getExternalFilesDir(null) returns null when shared storage is not available, so the code
        // falls back to internal storage.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        downloadDir = new File(root, "dlvideo").getAbsolutePath();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        // The stored context is compared by identity with the caller's application context, and
        // the folder path is computed again only when they differ.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AliyunDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getDownloadDir() {
        return downloadDir;
    }
}
