// Stand-in for the Aliyun download SDK's com.aliyun.downloader.AliMediaDownloader: prepares a VidAuth source (reads
// its size and header), then copies the media into the save folder as <vid>.mp4 with progress; release() stops it and
// leaves the partial file, which the next download of the same vid resumes with an HTTP Range request.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.MediaReader;
import com.aliyun.player.source.VidAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AliMediaDownloader {
    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String saveDir;
    private VidAuth vidAuth;
    private String url;
    private volatile boolean stopped;
    private volatile boolean running;
    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    AliMediaDownloader() {
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        onProgressListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public String getFilePath() {
        return new File(saveDir, vidAuth.getVid() + ".mp4").getAbsolutePath();
    }

    public void prepare(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        new Thread(() -> {
            try {
                url = MediaReader.url(vidAuth);
                MediaInfo info = MediaReader.readInfo(url);
                main.post(() -> {
                    if (onPreparedListener != null) onPreparedListener.onPrepared(info);
                });
            } catch (MediaReader.MediaException e) {
                error(e.code, e.getMessage());
            }
        }, "AliMediaDownloader-prepare").start();
    }

    /**
     * Runs once prepare has resolved the address, with no track to pick; the Aliyun downloader
     * needs selectItem on a track from onPrepared before start.
     */
    public void start() {
        if (url == null || running) return;
        stopped = false;
        running = true;
        new Thread(this::copy, "AliMediaDownloader").start();
    }

    public void release() {
        stopped = true;
        onPreparedListener = null;
        onProgressListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    private void copy() {
        File file = new File(getFilePath());
        try {
            file.getParentFile().mkdirs();
            MediaReader.Opened o = MediaReader.open(url, file.length());
            long done = file.length();
            int last = -1;
            try (InputStream in = o.in; OutputStream out = new FileOutputStream(file, true)) {
                byte[] b = new byte[8192];
                int len;
                while (!stopped && (len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                    done += len;
                    int percent = (int) (done * 100 / o.length);
                    if (percent != last) {
                        last = percent;
                        main.post(() -> {
                            if (onProgressListener != null) onProgressListener.onDownloadingProgress(percent);
                        });
                    }
                }
            }
            running = false;
            if (!stopped && done >= o.length) {
                main.post(() -> {
                    if (onCompletionListener != null) onCompletionListener.onCompletion();
                });
            }
        } catch (MediaReader.MediaException e) {
            running = false;
            error(e.code, e.getMessage());
        } catch (IOException e) {
            running = false;
            error(ErrorCode.ERROR_DOWNLOAD, "下载失败：" + e.getMessage());
        }
    }

    private void error(ErrorCode code, String msg) {
        main.post(() -> {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(code);
            errorInfo.setMsg(msg);
            errorInfo.setExtra(vidAuth.getVid());
            if (onErrorListener != null) onErrorListener.onError(errorInfo);
        });
    }
}
