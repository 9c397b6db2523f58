// Stand-in for the Pelvador live SDK's com.pelvador.business.PelvadorSDK: joining a webinar and signing the viewer in happen on this device, answers come on the main thread; forbidChat/forbidAllChat/kickOut/scheduleLive/startLive let a host (a test or launcher) mute or remove the viewer, or hold and start the live.
package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PelvadorSDK {
    public static final int ERROR_KICKED_OUT = 512514;
    public static final int ERROR_NO_WEBINAR = 512002;
    private static UserInfo user;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static UserInfo getUser() {
        return user;
    }

    public static void initWatch(String webinarId, String email, String nickName, String key, int type,
                                 WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(webinarId)) {
                callback.onError(ERROR_NO_WEBINAR, "直播间不存在");
                return;
            }
            Webinar webinar = Webinar.get(webinarId);
            if (webinar.kicked) {
                callback.onError(ERROR_KICKED_OUT, "您已被移出直播间");
                return;
            }
            WebinarInfo info = new WebinarInfo();
            info.webinar_id = webinarId;
            info.join_id = String.valueOf(String.valueOf(email).hashCode() & Integer.MAX_VALUE);
            info.qa_status = "1";
            info.question_status = 1;
            info.chatAllForbid = webinar.chatAllForbid;
            info.chatOwnForbid = webinar.chatOwnForbid;
            info.chatforbid = webinar.chatAllForbid || webinar.chatOwnForbid;
            JSONObject json = new JSONObject();
            try {
                json.put("webinar_id", info.webinar_id).put("join_id", info.join_id).put("nick_name", nickName)
                        .put("qa_status", info.qa_status).put("question_status", info.question_status)
                        .put("chatforbid", info.chatforbid).put("chatAllForbid", info.chatAllForbid)
                        .put("chatOwnForbid", info.chatOwnForbid).put("speakerAndShowLayout", info.speakerAndShowLayout);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onWebinarInfoLoaded(json.toString(), info);
        });
    }

    public static void loginByThirdId(String id, String nickName, String avatar, UserInfoDataSource.UserInfoCallback callback) {
        UserInfo info = new UserInfo();
        info.user_id = id;
        info.account = id;
        info.nick_name = nickName;
        info.avatar = avatar;
        user = info;
        post(() -> callback.onSuccess(info));
    }

    public static boolean isLogin() {
        return user != null;
    }

    public static void logout() {
        user = null;
    }

    public static void getAnswerList(String webinarId, ChatServer.ChatRecordCallback callback) {
        Webinar webinar = Webinar.get(webinarId);
        post(() -> callback.onDataLoaded(new ArrayList<>(webinar.questions)));
    }

    /** Mutes (or unmutes) this viewer in the webinar: message event 3 (or 4). */
    public static void forbidChat(String webinarId, boolean forbid) {
        Webinar webinar = Webinar.get(webinarId);
        webinar.chatOwnForbid = forbid;
        post(() -> webinar.sendEvent(forbid ? MessageServer.EVENT_DISABLE_CHAT : MessageServer.EVENT_PERMIT_CHAT, 0));
    }

    /** Mutes (or unmutes) everyone in the webinar: message event 34 with status 1 (or 0). */
    public static void forbidAllChat(String webinarId, boolean forbid) {
        Webinar webinar = Webinar.get(webinarId);
        webinar.chatAllForbid = forbid;
        post(() -> webinar.sendEvent(MessageServer.EVENT_CHAT_FORBID_ALL, forbid ? 1 : 0));
    }

    /** Removes this viewer from the webinar: message event 1; joining again fails with 512514. */
    public static void kickOut(String webinarId) {
        Webinar webinar = Webinar.get(webinarId);
        webinar.kicked = true;
        post(() -> webinar.sendEvent(MessageServer.EVENT_KICKOUT, 0));
    }

    /** Marks the webinar as not started: joined viewers get no stream until startLive. */
    public static void scheduleLive(String webinarId) {
        Webinar.get(webinarId).notStarted = true;
    }

    /** Starts the webinar's live: message event 33. */
    public static void startLive(String webinarId) {
        Webinar webinar = Webinar.get(webinarId);
        webinar.notStarted = false;
        post(() -> webinar.sendEvent(MessageServer.EVENT_START_LIVE, 0));
    }
}
