/*
 * File helpers that copy a bundled asset to disk, delete a file, list a directory's plain files,
 * format byte counts and open a file in another app. The copy reports through CopyListener instead
 * of throwing: onFailed on an IOException, otherwise onSuccess. openFile shares the file through a
 * FileProvider whose authority is the package name plus ".fileProvider", and getUriForFile throws
 * if no provider with that authority covers the path.
 */
package com.zjjy.comment.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileOperationUtils {

    public interface CopyListener {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * 把 assets 下的 assetName 复制到 dstDir/assetName。
     */
    public static void copyAssetsToDst(Context context, String assetName, String dstDir, CopyListener listener) {
        File dir = new File(dstDir);
        // The mkdirs result is not checked; if the directory still doesn't exist, opening the
        // output stream fails and is reported through onFailed.
        dir.mkdirs();
        // Try-with-resources closes both streams before either callback runs, so onSuccess sees a
        // complete, flushed file.
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            listener.onFailed(e.getMessage());
            return;
        }
        listener.onSuccess();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 目录下所有文件的名称与大小，目录不存在时为空列表。
     */
    public static List<FileBean> getFilesAllMsg(String dirPath) {
        List<FileBean> list = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped, not descended into, and listFiles guarantees no
                // order for the returned files.
                if (file.isFile()) {
                    list.add(new FileBean(file.getName(), file.length()));
                }
            }
        }
        return list;
    }

    /**
     * 字节数转为带两位小数、两字符单位的文字，如 "1.50MB"。
     */
    public static String getFormatSize(long size) {
        // Bytes are never shown on their own: anything under 1 KB still prints as KB, e.g. 512
        // gives "0.50KB". Example: 1,572,864 bytes is 1536 KB, which is 1.50 MB.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }

    /**
     * 用系统中能打开该类型的应用打开文件。
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // Text after the last dot, lower-cased; with no dot, lastIndexOf gives -1, so the whole
        // name is used as the extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the receiving app open the content URI; NEW_TASK allows starting it
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
