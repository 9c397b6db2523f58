// Stand-in for the Aliyun download SDK's com.aliyun.downloader.AliDownloaderFactory: makes media downloaders.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
