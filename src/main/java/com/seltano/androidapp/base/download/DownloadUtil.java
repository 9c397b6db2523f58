/*
 * Downloads a URL to a file asynchronously through one OkHttp client owned by a single eagerly
 * created instance. download only enqueues the call. The callback then either logs a failure,
 * drops a non-success reply, or streams the body to disk in 8 KB chunks.
 */
package com.seltano.androidapp.base.download;

import com.zjjy.comment.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain download of a URL into dir/fileName on OkHttp's background thread; an existing file is
 * replaced.
 */
public class DownloadUtil {
    private static final DownloadUtil instance = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil getInstance() {
        return instance;
    }

    public void download(String url, String dir, String fileName) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.getInstance().e("download failed: " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and nothing is written, so any file already at the
                // target path is left as it was.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                File dirFile = new File(dir);
                // Creates any missing directories on the path; a directory that already exists is
                // fine.
                dirFile.mkdirs();
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(new File(dirFile, fileName))) {
                    byte[] buf = new byte[8192];
                    int len;
                    // read returns -1 at end of stream. Each write copies only len bytes, so a
                    // short last read adds no leftover bytes from the previous chunk.
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
        });
    }
}
