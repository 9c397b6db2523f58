/*
 * Reports free space in KB for the external storage root and the data directory, and checks
 * whether a path lies under external storage. The two constants are limits in the same KB unit.
 */
package com.seltano.androidapp.aliyun.download;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间（单位 KB）。
 */
public class StorageUtil {
    /**
     * 缓存完成后至少要剩下的空间
     */
    public static final long MINIST_STORAGE_SIZE = 100 * 1024;
    /**
     * 低于此值提示空间不足
     */
    public static final long MIN_STORAGE_SIZE = 200 * 1024;

    public static boolean isExternalMemoryPath(String path) {
        // This is a plain prefix test on the absolute path, and a null path returns false.
        return path != null && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getAvailableExternalMemorySize() {
        return availableKb(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getAvailableInternalMemorySize() {
        return availableKb(Environment.getDataDirectory().getAbsolutePath());
    }

    private static long availableKb(String path) {
        try {
            StatFs stat = new StatFs(path);
            // Converts bytes to KB by dividing by 1024. For example, 5,242,880 bytes gives 5120.
            return stat.getAvailableBytes() / 1024;
        } catch (IllegalArgumentException e) {
            // StatFs rejects a path that is not valid, and 0 is returned so that callers see no
            // free space.
            return 0;
        }
    }
}
