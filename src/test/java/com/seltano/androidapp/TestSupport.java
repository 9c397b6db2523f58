package com.seltano.androidapp;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.LoginEntity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one API server stand-in per test sandbox, the app pointed at it, SMS codes read
 * from the stand-in's log, logins, and waiting for replies on the main looper.
 */
public final class TestSupport {
    private static ApiServer server;
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Pattern SMS = Pattern.compile("SMS phone=(\\S+) type=(\\S+) code=(\\d+)");

    private TestSupport() {
    }

    /** Starts the stand-in once and points the app at it (the app.host setting); returns it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                private final StringBuilder line = new StringBuilder();

                @Override
                public void write(int b) {
                    out.write(b);
                    if (b != '\n') {
                        line.append((char) b);
                        return;
                    }
                    Matcher m = SMS.matcher(line);
                    if (m.find()) smsCodes.put(m.group(1) + "#" + m.group(2), m.group(3));
                    line.setLength(0);
                }
            }, true));
            try {
                server = ApiServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("app.host", server.url());
        // ButterKnife's click debounce re-enables itself with a main-looper post that a test may end before;
        // PictureSelector's opens nothing within 800 ms of the last test's picker; AppUtils.isCanClick's 1 s likewise.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zjjy.comment.utils.AppUtils.class, "lastClickTime", 0L);
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The last SMS code the stand-in's gateway logged for this phone and type. */
    public static String smsCode(String phone, int type) {
        return smsCodes.get(phone + "#" + type);
    }

    /** Marks the privacy consent as given, as GuideActivity does, so the start goes past the guide. */
    public static void consented() {
        SpUtil.setParam(MyApplication.getApplication(), "started_is_first", "not_first");
    }

    /** Logs the phone in through the stand-in (SMS code login) and stores the login and user rows. */
    public static void login(String phone) {
        JsonObject sent = post("coursera/common/user/send/msg", "{\"phone\":\"" + phone + "\",\"type\":0,\"appId\":\"223456789\"}", null);
        if (!"200".equals(sent.get("code").getAsString())) throw new IllegalStateException(sent.toString());
        JsonObject data = post("coursera/common/user/login/code", "{\"phone\":\"" + phone + "\",\"msg\":\"" + smsCode(phone, 0)
                + "\",\"appId\":\"223456789\"}", null).getAsJsonObject("data");
        Context c = RuntimeEnvironment.getApplication();
        LoginEntity login = new LoginEntity();
        login.setId(data.get("id").getAsString());
        login.setToken(data.get("token").getAsString());
        login.setRefreshToken(data.get("refreshToken").getAsString());
        login.setTokenExpire(data.get("tokenExpire").getAsString());
        DBManager.insertLogin(c, login);
        JsonObject info = get("coursera/user/info/detail", login.getToken()).getAsJsonObject("data");
        UserInfoEntity user = new UserInfoEntity();
        user.setId(info.get("id").getAsString());
        user.setPhone(info.get("phone").getAsString());
        user.setNickName(info.get("nickName").getAsString());
        DBManager.insertUserInfo(c, user);
    }

    /** A POST to the stand-in's /apis/ path, as a client other than the app would send it. */
    public static JsonObject post(String path, String json, String token) {
        return call(new Request.Builder().url(server().url() + ApiServer.HOST + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)), token);
    }

    /** A POST to the stand-in's question-bank (tk) path as the logged-in user. */
    public static JsonObject postTk(String path, String json) {
        return call(new Request.Builder().url(server().url() + ApiServer.TK_HOST + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)), DBManager.getToken(RuntimeEnvironment.getApplication()));
    }

    public static JsonObject get(String path, String token) {
        return call(new Request.Builder().url(server().url() + ApiServer.HOST + path), token);
    }

    private static JsonObject call(Request.Builder b, String token) {
        if (token != null) b.addHeader("Authorization", "Bearer " + token);
        try (okhttp3.Response r = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                .newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen's 简介 page (CourseOneFragment's WebView) to show HTML that holds this text. */
    public static void awaitIntro(Activity a, String text) {
        await(() -> {
            WebView w = a.findViewById(R.id.webview);
            return w != null && shadowOf(w).getLastLoadDataWithBaseURL() != null && shadowOf(w).getLastLoadDataWithBaseURL().data.contains(text);
        });
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s) for a condition that a network reply posted to the main looper makes true. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
    }
}
