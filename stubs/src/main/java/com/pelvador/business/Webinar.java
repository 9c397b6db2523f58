// Part of the stand-in for the Pelvador live SDK (com.pelvador.business): one webinar's room state on this device (mute and kick flags, not started yet, messages so far, joined players). A new room takes "not started" from the API stand-in's record of its live (the app.host setting).
package com.pelvador.business;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Webinar {
    private static final Map<String, Webinar> WEBINARS = new HashMap<>();

    final String id;
    boolean chatAllForbid;
    boolean chatOwnForbid;
    boolean kicked;
    boolean notStarted;
    final List<ChatServer.ChatInfo> chats = new ArrayList<>();
    final List<ChatServer.ChatInfo> questions = new ArrayList<>();
    final List<WatchLive> watchers = new ArrayList<>();

    private Webinar(String id) {
        this.id = id;
    }

    static Webinar get(String id) {
        Webinar webinar = WEBINARS.get(id);
        if (webinar == null) {
            webinar = new Webinar(id);
            webinar.notStarted = "2".equals(state(id));
            WEBINARS.put(id, webinar);
        }
        return webinar;
    }

    /** The webinarState of the live holding this webinar ("2" not started) on the API stand-in (app.host), "" if none. */
    private static String state(String id) {
        String host = System.getProperty("app.host");
        if (host == null) {
            return "";
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host + "/apis/pelvador/webinar/" + URLEncoder.encode(id, "UTF-8")).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
                return data == null ? "" : data.getAsJsonObject().get("webinarState").getAsString();
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    void sendEvent(int event, int status) {
        MessageServer.MsgInfo msgInfo = new MessageServer.MsgInfo();
        msgInfo.event = event;
        msgInfo.status = status;
        for (WatchLive watchLive : new ArrayList<>(watchers)) {
            watchLive.onMessage(msgInfo);
        }
    }

    void sendChat(ChatServer.ChatInfo chatInfo) {
        for (WatchLive watchLive : new ArrayList<>(watchers)) {
            watchLive.onChat(chatInfo);
        }
    }
}
