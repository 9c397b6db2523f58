/*
 * Checks free space on the volume that holds the download directory, choosing external or internal
 * figures by the save path from AliyunDownloadManager. If the free-space reading is zero or less,
 * both checks return false.
 */
package com.seltano.androidapp.aliyun.download;

import android.content.Context;

import com.zjjy.comment.db.AliyunDownloadMediaInfo;

public class DownloadUtils {


    // true: 下载完成后剩余空间仍大于 MINIST_STORAGE_SIZE
    public static boolean isStorageAlarm(Context context, AliyunDownloadMediaInfo downloadMediaInfo) {
        boolean isAlarm = false;
        long availableExternalMemorySize = 0L;
        String savePath = getSaveDir(context);
        if (StorageUtil.isExternalMemoryPath(savePath)) {
            availableExternalMemorySize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableExternalMemorySize = StorageUtil.getAvailableInternalMemorySize();
        }
        if (availableExternalMemorySize <= 0) {
            return isAlarm;
        }
        // The remaining bytes are the size scaled by the unfinished percentage, then divided by
        // 1024; for example, size 10240 at progress 50 gives 10240*50/100/1024 = 5, with integer
        // division dropping any fraction.
        long downloadSize = downloadMediaInfo.getSize() * (100 - downloadMediaInfo.getProgress()) / 100 / (1024L);
        if ((availableExternalMemorySize - downloadSize) > StorageUtil.MINIST_STORAGE_SIZE) {
            isAlarm = true;
        }
        return isAlarm;
    }

    // ture ------- 满足空间不足条件
    public static boolean isStorageAlarm(Context context) {
        boolean isAlarm = false;
        long availableExternalMemorySize = 0;
        String savePath = getSaveDir(context);
        if (StorageUtil.isExternalMemoryPath(savePath)) {
            availableExternalMemorySize = StorageUtil.getAvailableExternalMemorySize();
        } else {
            availableExternalMemorySize = StorageUtil.getAvailableInternalMemorySize();
        }
        if (availableExternalMemorySize <= 0) {
            return isAlarm;
        }
        // Here true means the free space itself is below MIN_STORAGE_SIZE, with no download taken
        // into account, which is the opposite sense from the other overload.
        if (availableExternalMemorySize < StorageUtil.MIN_STORAGE_SIZE) {
            isAlarm = true;
        }
        return isAlarm;
    }


    public static String getSaveDir(Context activity) {
        return AliyunDownloadManager.getInstance(activity).getDownloadDir();
    }


}
