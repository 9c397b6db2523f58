// Stand-in internals of the Aliyun player and downloader: resolve a source to its media address and read the
// media header. A play-auth ticket is Base64 of JSON {"vid", "playUrl"}; a media file starts with the line
// "SMP4 duration=<ms> definition=<name>" (its only metadata; the rest are the media bytes).
package com.aliyun.player.nativeclass;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class MediaReader {

    public static class MediaException extends IOException {
        public final ErrorCode code;

        MediaException(ErrorCode code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An open media stream from an offset; length is the whole media's size. */
    public static class Opened {
        public InputStream in;
        public long length;
    }

    public static String url(VidAuth auth) throws MediaException {
        try {
            JsonObject o = JsonParser.parseString(new String(Base64.getDecoder().decode(auth.getPlayAuth()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!o.get("vid").getAsString().equals(auth.getVid())) throw new IllegalStateException();
            return o.get("playUrl").getAsString();
        } catch (RuntimeException e) {
            throw new MediaException(ErrorCode.ERROR_AUTH, "播放凭证无效");
        }
    }

    public static Opened open(String url, long offset) throws MediaException {
        Opened o = new Opened();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                if (offset > 0) c.setRequestProperty("Range", "bytes=" + offset + "-");
                if (c.getResponseCode() == 404) throw new FileNotFoundException(url);
                o.in = c.getInputStream();
                o.length = offset + c.getContentLengthLong();
            } else {
                File f = new File(url.startsWith("file://") ? url.substring(7) : url);
                FileInputStream in = new FileInputStream(f);
                in.skip(offset);
                o.in = in;
                o.length = f.length();
            }
            return o;
        } catch (FileNotFoundException e) {
            throw new MediaException(ErrorCode.ERROR_SOURCE, "视频源不存在");
        } catch (IOException e) {
            throw new MediaException(ErrorCode.ERROR_NETWORK, "网络错误：" + e.getMessage());
        }
    }

    public static MediaInfo readInfo(String url) throws MediaException {
        Opened o = open(url, 0);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try (InputStream in = o.in) {
            int b;
            while ((b = in.read()) != -1 && b != '\n' && line.size() < 256) line.write(b);
        } catch (IOException e) {
            throw new MediaException(ErrorCode.ERROR_NETWORK, "网络错误：" + e.getMessage());
        }
        String[] parts = line.toString().trim().split(" ");
        long duration = -1;
        String definition = "";
        for (String p : parts) {
            if (p.startsWith("duration=")) duration = p.substring(9).matches("\\d{1,12}") ? Long.parseLong(p.substring(9)) : -1;
            if (p.startsWith("definition=")) definition = p.substring(11);
        }
        if (!"SMP4".equals(parts[0]) || duration <= 0) throw new MediaException(ErrorCode.ERROR_DECODE, "无法解析视频");
        return new MediaInfo(duration, o.length, definition);
    }
}
