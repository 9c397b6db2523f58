/*
 * Runs downloads as a started service that handles start, pause and cancel commands, one task per
 * "id" extra. Results come back through a shared DownLoadListener and are sent as local broadcasts
 * that carry the file name. mTaskMap finds the task for an id, and mNameIds maps a file name back
 * to its id, so a success reported by name can remove the right task.
 */
package com.seltano.androidapp.base.download;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zjjy.comment.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A started service, not a bound one. The "0x01" action starts a download, "0x02" pauses it and
 * "0x03" cancels it and removes the task entry; each uses the "url", "id" and "name" extras.
 */
public class DownloadService extends Service {

    /**
     * Task per id. A paused task stays here so that pause and cancel can still find it, but a
     * finished one is removed on success.
     */
    private Map<String, DownLoadTask> mTaskMap = new HashMap<>();
    private Map<String, String> mNameIds = new HashMap<>();
    /**
     * Scratch reference reused by every command; it is overwritten on each call and holds no state
     * between commands.
     */
    private DownLoadTask task;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String id = intent.getStringExtra("id");
            String name = intent.getStringExtra("name");
            LogUtils.getInstance().d("dl---onStartCommand");
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "0x01":
                        LogUtils.getInstance().d("dl---start");
                        // An AsyncTask can run only once, so every start of an id that is not
                        // running builds a new task.
                        // Resuming relies on the partial file, not on the old task.
                        task = mTaskMap.get(id);
                        // A second start of an id that is still downloading is ignored, so two
                        // tasks never write the same file at once.
                        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                            break;
                        }
                        task = new DownLoadTask(downLoadListener);
                        mTaskMap.put(id, task);
                        // Records the name-to-id link that onSuccess needs, because the task
                        // reports only the file name.
                        mNameIds.put(name, id);
                        task.execute(url, id, name);
                        break;
                    case "0x02":
                        LogUtils.getInstance().d("dl---stop");
                        task = mTaskMap.get(id);
                        if (task != null) {
                            task.pauseDownLoad();
                        }
                        break;
                    case "0x03":
                        // Removed before the cancel, so a later start for this id always creates a
                        // fresh task.
                        task = mTaskMap.remove(id);
                        if (task != null) {
                            task.cancelDownLoad();
                        }
                        LogUtils.getInstance().d("dl---cancel");
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * AsyncTask delivers these callbacks on the main thread, as is every onStartCommand call, so
     * the two maps are only used from that thread.
     */
    DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void onProgress(String fileName, int progress) {
            Intent intent = new Intent("bc_down");
            intent.putExtra("progress", progress);
            intent.putExtra("name", fileName);
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
        }

        @Override
        public void onSuccess(String fileName) {
            String successId = mNameIds.remove(fileName);
            // Falls back to the file name as the key when no id was recorded for it.
            mTaskMap.remove(successId != null ? successId : fileName);
            Intent intent = new Intent("bc_down_suc");
            intent.putExtra("name", fileName);
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
        }

        @Override
        public void onFailed(String fileName) {
        }

        @Override
        public void onPaused(String fileName, int progress) {
            // Carries lastProgress from the task, so a receiver can show where the paused download
            // stopped.
            Intent intent = new Intent("bc_down_pause");
            intent.putExtra("name", fileName);
            intent.putExtra("progress", progress);
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
        }

        @Override
        public void onCanceled(String fileName) {
        }
    };

}
