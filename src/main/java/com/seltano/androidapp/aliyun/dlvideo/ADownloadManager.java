/*
 * Runs one video download at a time from a shared queue. startItem finds the matching entry, moves
 * it in the queue, marks it Wait, saves it and calls next(). next() starts the head item only when
 * nothing is current and the network allows it, then asks CourseModel for play auth. download()
 * builds a VidAuth and a fresh AliMediaDownloader, whose callbacks update the item, write it to
 * DBManager and notify listeners. Completion and failure both go through finishCurrent() and then
 * next(), so the queue drains one item after another.
 */
package com.seltano.androidapp.aliyun.dlvideo;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.seltano.androidapp.aliyun.download.AliyunDownloadInfoListener;
import com.seltano.androidapp.aliyun.download.AliyunDownloadManager;
import com.seltano.androidapp.aliyun.download.NetWatchdog;
import com.seltano.androidapp.base.basemvp.ResultCallBack;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.CommentInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频缓存：一次缓存一个，其余排队（Wait）；每个先取播放凭证（57）再下载，记录存本地库。
 * 无网络、或非 WIFI 且未允许流量时，队列停住，等 setCan4G / 下一次开始。
 */
public class ADownloadManager {
    private static ADownloadManager instance;
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> queue = new ArrayList<>();
    /**
     * Non-null from the moment next() takes an item until finishCurrent() runs. next() returns
     * while it is set, so at most one item downloads at a time.
     */
    private AliyunDownloadMediaInfo current;
    private AliMediaDownloader downloader;
    /**
     * Starts false, so on a non-WIFI connection nothing starts until setCan4G(true) is called.
     */
    private boolean can4G;

    public static synchronized ADownloadManager getInstance() {
        if (instance == null) {
            instance = new ADownloadManager();
        }
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        // The contains check keeps a listener from being registered twice and getting every event
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    public void setCan4G(boolean can4G) {
        this.can4G = can4G;
        // Turning the flag on resumes a queue that was waiting. Turning it off does not stop a
        // download already in progress, because next() only starts items.
        next();
    }

    public boolean isCan4G() {
        return can4G;
    }

    /**
     * 加入缓存队列；first 为 true 时排到最前（单个点选），否则排在最后。
     */
    public void startItem(AliyunDownloadMediaInfo info, boolean first) {
        // find returns the instance already held in the queue or in current, so the identity check
        // below and the status changes act on that shared object.
        AliyunDownloadMediaInfo item = find(info);
        if (item == current || item.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        }
        // Removing the item and adding it again moves it. With queue [A,B,C], startItem(C, true)
        // gives [C,A,B] and startItem(A, false) gives [B,C,A]. For a new item the remove does
        // nothing.
        queue.remove(item);
        queue.add(first ? 0 : queue.size(), item);
        item.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        DBManager.insertDlInfo(context(), item);
        // Listeners are called on a copy, so a listener may remove itself during a callback
        // without breaking the loop.
        for (AliyunDownloadInfoListener l : copy()) {
            l.onAdd(item);
            l.onWait(item);
        }
        next();
    }

    public void startAll(AliyunDownloadMediaInfo info) {
        startItem(info, false);
    }

    /**
     * 队列或正在缓存中的同一视频（同章节同 mediaId），没有则是 info 本身。
     */
    private AliyunDownloadMediaInfo find(AliyunDownloadMediaInfo info) {
        List<AliyunDownloadMediaInfo> all = new ArrayList<>(queue);
        if (current != null) {
            all.add(current);
        }
        for (AliyunDownloadMediaInfo item : all) {
            // Both mediaId and chapterId must match. TextUtils.equals counts two nulls as equal.
            if (TextUtils.equals(item.getMediaId(), info.getMediaId()) && TextUtils.equals(item.getChapterId(), info.getChapterId())) {
                return item;
            }
        }
        return info;
    }

    private void next() {
        Context context = context();
        // Stops when a download is running, the queue is empty, the device is offline, or it is on
        // a non-WIFI network while can4G is false.
        if (current != null || queue.isEmpty() || !NetWatchdog.isConnected(context) || (!NetWatchdog.isWifi(context) && !can4G)) {
            return;
        }
        // The item leaves the queue before the auth request, so during that time find() reaches it
        // only through current.
        AliyunDownloadMediaInfo item = queue.remove(0);
        current = item;
        item.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        DBManager.insertDlInfo(context, item);
        new CourseModel().getData(new ResultCallBack() {
            @Override
            public void onSuccess(int whichApi, Object... t) {
                PlayerAuthBean bean = (PlayerAuthBean) t[0];
                // If current no longer points at this item, the response is ignored instead of
                // starting a second download.
                if (item != current) {
                    return;
                }
                // Only code "200" with non-null data counts as success. Anything else fails the
                // item with ERROR_AUTH and the server's message.
                if ("200".equals(bean.getCode()) && bean.getData() != null) {
                    download(item, bean.getData().getPlayAuth());
                } else {
                    fail(item, ErrorCode.ERROR_AUTH, bean.getMsg());
                }
            }

            @Override
            public void onError(int whichApi, String errorMsg) {
                if (item == current) {
                    fail(item, ErrorCode.ERROR_NETWORK, errorMsg);
                }
            }
        }, 57, new Object[]{item.getMediaId(), item.getCourseSeriesId()});
    }

    private void download(AliyunDownloadMediaInfo item, String playAuth) {
        Context context = context();
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(item.getMediaId());
        vidAuth.setPlayAuth(playAuth);
        vidAuth.setTitle(item.getTitle());
        item.setVidAuth(vidAuth);
        for (AliyunDownloadInfoListener l : copy()) {
            l.onPrepared(Collections.singletonList(item), vidAuth);
        }
        // A new downloader is made for each item and kept in a field so finishCurrent() can
        // release it.
        AliMediaDownloader dl = AliDownloaderFactory.create(context);
        downloader = dl;
        dl.setSaveDir(AliyunDownloadManager.getInstance(context).getDownloadDir());
        // The real transfer begins only here: dl.start() is called after the prepare callback has
        // filled in size, definition and save path, and the item has been saved as Start.
        dl.setOnPreparedListener(mediaInfo -> {
            item.setSize(mediaInfo.getSize());
            item.setQuality(mediaInfo.getDefinition());
            item.setFormat("mp4");
            item.setSavePath(dl.getFilePath());
            item.setStatus(AliyunDownloadMediaInfo.Status.Start);
            DBManager.insertDlInfo(context, item);
            for (AliyunDownloadInfoListener l : copy()) {
                l.onStart(item);
            }
            dl.start();
        });
        // Every progress callback writes the item to the database, so the stored progress follows
        // the download.
        dl.setOnProgressListener(percent -> {
            item.setProgress(percent);
            DBManager.insertDlInfo(context, item);
            for (AliyunDownloadInfoListener l : copy()) {
                l.onProgress(item, percent);
            }
        });
        // finishCurrent() runs before the listeners and next(). Listeners therefore see no current
        // download, and next() can start the following item.
        dl.setOnCompletionListener(() -> {
            item.setProgress(100);
            item.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            DBManager.insertDlInfo(context, item);
            finishCurrent();
            for (AliyunDownloadInfoListener l : copy()) {
                l.onCompletion(item);
            }
            next();
        });
        dl.setOnErrorListener(errorInfo -> fail(item, errorInfo.getCode(), errorInfo.getMsg()));
        dl.prepare(vidAuth);
    }

    private void fail(AliyunDownloadMediaInfo item, ErrorCode code, String msg) {
        // A failed item is marked Error and stays out of the queue. It runs again only if
        // startItem is called for it.
        item.setStatus(AliyunDownloadMediaInfo.Status.Error);
        DBManager.insertDlInfo(context(), item);
        finishCurrent();
        for (AliyunDownloadInfoListener l : copy()) {
            // The request id argument is always passed as an empty string.
            l.onError(item, code, msg, "");
        }
        next();
    }

    private void finishCurrent() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        current = null;
    }

    private List<AliyunDownloadInfoListener> copy() {
        return new ArrayList<>(listeners);
    }

    private Context context() {
        return CommentInit.getInstance().getContext();
    }
}
