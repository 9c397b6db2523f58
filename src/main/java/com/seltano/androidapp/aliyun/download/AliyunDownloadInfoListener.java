/*
 * Callbacks for download state. ADownloadManager sends onAdd and onWait when an item is queued,
 * onPrepared once play auth arrives, onStart after the downloader is prepared, onProgress
 * repeatedly, and then onCompletion or onError.
 */
package com.seltano.androidapp.aliyun.download;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;

import java.util.List;

/**
 * 视频缓存的状态回调，均在主线程。
 */
public interface AliyunDownloadInfoListener {
    void onPrepared(List<AliyunDownloadMediaInfo> infoList, VidAuth vidAuth);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId);

    void onWait(AliyunDownloadMediaInfo info);

    void onFileProgress(AliyunDownloadMediaInfo info);

    void onAdd(AliyunDownloadMediaInfo info);

    void onDelete(AliyunDownloadMediaInfo info);

    void onDeleteAll();
}
