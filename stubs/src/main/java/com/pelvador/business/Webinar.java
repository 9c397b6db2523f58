// Part of the stand-in for the Pelvador live SDK (com.pelvador.business): one webinar's room state on this device (mute and kick flags, not started yet, messages so far, joined players).
package com.pelvador.business;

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
            WEBINARS.put(id, webinar);
        }
        return webinar;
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
