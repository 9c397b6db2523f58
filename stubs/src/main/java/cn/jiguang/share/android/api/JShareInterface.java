// Stand-in for JShare's cn.jiguang.share.android.api.JShareInterface: sharing prints what is shared (SHARE platform=... title=... url=...) and completes at once, and WeChat/QQ sign-in authorizes a local test account of the platform; answers come on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

public class JShareInterface {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_REMOVE_AUTHORIZING = 7;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private static final long EXPIRES_IN = 7200;
    private static final List<String> PLATFORMS = Arrays.asList(Wechat.Name, WechatMoments.Name, QQ.Name, QZone.Name);
    private static final Map<String, AccessTokenInfo> AUTHORIZED = new HashMap<>();

    /**
     * Unlike JShare, which checks whether the platform's app is installed, this returns true for
     * the four listed names on any device.
     */
    public static boolean isClientValid(String name) {
        return PLATFORMS.contains(name);
    }

    public static void share(String name, ShareParams shareParams, PlatActionListener listener) {
        System.out.println("SHARE platform=" + name + " title=" + shareParams.getTitle() + " url=" + shareParams.getUrl());
        // Nothing is sent and success is posted at once; this stub never calls onError or
        // onCancel, where JShare goes through the platform's app.
        post(() -> {
            if (listener != null) {
                listener.onComplete(new Platform(name), ACTION_SHARE, new HashMap<>());
            }
        });
    }

    public static synchronized boolean isAuthorize(String name) {
        return AUTHORIZED.containsKey(name);
    }

    public static void authorize(String name, AuthListener listener) {
        // No platform app or user consent is involved: a random token is granted at once.
        String token = UUID.randomUUID().toString().replace("-", "");
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        String openid = openid(name);
        String origin = json("openid", openid, "access_token", token, "refresh_token", refreshToken, "expires_in", EXPIRES_IN);
        AccessTokenInfo info = new AccessTokenInfo(token, EXPIRES_IN, refreshToken, openid, origin);
        synchronized (JShareInterface.class) {
            AUTHORIZED.put(name, info);
        }
        post(() -> {
            if (listener != null) {
                listener.onComplete(new Platform(name), ACTION_AUTHORIZING, info);
            }
        });
    }

    public static void removeAuthorize(String name, AuthListener listener) {
        synchronized (JShareInterface.class) {
            AUTHORIZED.remove(name);
        }
        post(() -> {
            if (listener != null) {
                listener.onComplete(new Platform(name), ACTION_REMOVE_AUTHORIZING, null);
            }
        });
    }

    public static void getUserInfo(String name, AuthListener listener) {
        String openid = openid(name);
        String nickname = name + "测试用户";
        UserInfo info = new UserInfo(openid, nickname, "", 0, json("openid", openid, "nickname", nickname, "headimgurl", "", "sex", 0));
        post(() -> {
            if (listener != null) {
                listener.onComplete(new Platform(name), ACTION_USER_INFO, info);
            }
        });
    }

    private static String openid(String name) {
        return "test_" + name.toLowerCase();
    }

    private static String json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
