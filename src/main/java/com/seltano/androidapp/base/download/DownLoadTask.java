/*
 * Downloads one URL into a file in a fixed local directory on a background thread, resuming from
 * the bytes already on disk. Callers execute it with the URL at index 0 and the file name at index
 * 2, and may call pauseDownLoad or cancelDownLoad from another thread. doInBackground returns one
 * of the TYPE_ status codes, which onPostExecute turns into a single DownLoadListener callback.
 * Progress percentages are published as data arrives, and onProgressUpdate forwards only
 * increases.
 */
package com.seltano.androidapp.base.download;

import android.os.AsyncTask;

import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadTask extends AsyncTask<String, Integer, Integer> {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    private DownLoadListener downLoadListener;
    /**
     * volatile because these flags are set from the caller's thread and read inside the download
     * loop on the worker thread.
     */
    private volatile boolean isPaused = false;
    private volatile boolean isCanceled = false;
    /**
     * Last percentage sent to the listener; onProgressUpdate filters repeats with it, and onPaused
     * reports it.
     */
    private int lastProgress;
    private String fileName;

    public DownLoadTask() {

    }

    public DownLoadTask(DownLoadListener listener) {
        this.downLoadListener = listener;
    }

    public void setDownLoadListener(DownLoadListener listener) {
        this.downLoadListener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream inputStream = null;
        RandomAccessFile saveFile = null;
        File file = null;
        try {
            long downloadedLength = 0;
            String downloadUrl = params[0];
            fileName = params[2];
            String directory = AppUtils.getInstance().getKJPath();
            File directoryFile = new File(directory);
            if (!directoryFile.exists()) {
                if (directoryFile.mkdirs()) {
                    LogUtils.getInstance().e("文件夹创建成功");
                } else {
                    LogUtils.getInstance().e("文件夹创建失败");
                }
            }
            // The name comes from the caller, so the canonical-path check below stops a name such
            // as "../x" from writing outside the download directory.
            File target = new File(directoryFile, fileName);
            if (!isInsideDirectory(directoryFile, target)) {
                return TYPE_FAILED;
            }
            file = target;
            if (file.exists()) {
                downloadedLength = file.length();
            }
            // A second, full request is made only to learn the size; a result of 0 covers both an
            // empty body and a failed lookup.
            long contentLength = getContentLength(downloadUrl);
            if (contentLength == 0) {
                return TYPE_FAILED;
            } else if (contentLength == downloadedLength) {
                return TYPE_SUCCESS;
            }
            OkHttpClient client = new OkHttpClient();
            // Resume from the bytes already on disk
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadedLength + "-")
                    .url(downloadUrl)
                    .build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                if (!response.isSuccessful()) {
                    response.body().close();
                    return TYPE_FAILED;
                }
                // With a plain 200 the server sent the whole body, so writing starts at offset 0
                // and the old bytes are overwritten rather than appended.
                if (response.code() != 206) {
                    // The range was ignored and the whole content is coming, so start from zero.
                    downloadedLength = 0;
                }
                inputStream = response.body().byteStream();
                saveFile = new RandomAccessFile(file, "rw");
                saveFile.seek(downloadedLength);
                byte[] b = new byte[1024];
                int total = 0;
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    // The flags are checked after each 1024-byte read, so a pause or cancel takes
                    // effect within one chunk, and that chunk is not written.
                    if (isCanceled) {
                        return TYPE_CANCELED;
                    } else if (isPaused) {
                        LogUtils.getInstance().d("TYPE_PAUSED --- " + isPaused);
                        return TYPE_PAUSED;
                    } else {
                        total += len;
                        saveFile.write(b, 0, len);
                        // Counts the bytes that were already on disk. Example: 400 on disk, a
                        // 1000-byte content, 100 bytes read gives (400 + 100) * 100 / 1000 = 50.
                        int progress = (int) ((downloadedLength + total) * 100 / contentLength);
                        publishProgress(progress);
                        if (progress == 100) {
                            // Ends as soon as the count reaches 100%, without waiting for the
                            // stream to end.
                            return TYPE_SUCCESS;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                // Only a canceled download removes its partial file; a paused one keeps it so that
                // the next task can resume from its length.
                if (isCanceled && file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after an exception, or when the stream ends before progress reaches 100.
        return TYPE_FAILED;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Several chunks often give the same integer percentage, so only a rise is passed on.
        if (progress > lastProgress) {
            downLoadListener.onProgress(fileName, progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                downLoadListener.onSuccess(fileName);
                break;
            case TYPE_FAILED:
                downLoadListener.onFailed(fileName);
                break;
            case TYPE_PAUSED:
                downLoadListener.onPaused(fileName, lastProgress);
                break;
            case TYPE_CANCELED:
                downLoadListener.onCanceled(fileName);
                break;
            default:
                break;
        }
    }

    public void pauseDownLoad() {
        isPaused = true;
        LogUtils.getInstance().d("pauseDownLoad --- " + isPaused);
    }

    public void cancelDownLoad() {
        isCanceled = true;
    }

    private static boolean isInsideDirectory(File directory, File target) throws IOException {
        String basePath = directory.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/kj2/f" from matching the base
        // "/data/kj". Example: "/data/kj/../f" becomes "/data/f" and fails the check.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Returns the size reported for the body, or 0 when the call throws or the response is not
     * successful; the body is closed in both response cases.
     */
    private long getContentLength(String downLoadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downLoadUrl)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            } else if (response != null) {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
