/*
 * Callbacks reporting a download's progress and final state, each keyed by the file name the
 * download was started with.
 */
package com.seltano.androidapp.base.download;

public interface DownLoadListener {

    void onProgress(String fileName, int progress);
    void onSuccess(String fileName);
    void onFailed(String fileName);
    void onPaused(String fileName, int progress);
    void onCanceled(String fileName);

}
