// Stand-in for the Pelvador live SDK's com.pelvador.business.WatchLive: a viewer's player and chat for a joined webinar. There is no stream: playing is a state reported through VHPlayerListener, and messages go through the room on this device; callbacks come on the main thread.
package com.pelvador.business;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class WatchLive {
    private static final String DEFINITIONS = "[\"same\",\"720p\",\"480p\",\"a\"]";
    private static final int ERROR_CHAT_FORBID = 513001;

    private final VHPlayerListener listener;
    private final MessageServer.Callback messageCallback;
    private final ChatServer.Callback chatCallback;
    private WebinarInfo webinarInfo;
    private Webinar webinar;
    private boolean playing;
    private boolean connected;
    private boolean destroyed;
    private String definition = "same";
    private int useDoc;
    private int useBoard;

    private WatchLive(Builder builder) {
        listener = builder.listener;
        messageCallback = builder.messageCallback;
        chatCallback = builder.chatCallback;
    }

    public static class Builder {
        private Context context;
        private ViewGroup containerLayout;
        private VHPlayerListener listener;
        private MessageServer.Callback messageCallback;
        private ChatServer.Callback chatCallback;
        private int connectTimeoutMils;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder containerLayout(ViewGroup containerLayout) {
            this.containerLayout = containerLayout;
            return this;
        }

        public Builder callback(VHPlayerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder messageCallback(MessageServer.Callback messageCallback) {
            this.messageCallback = messageCallback;
            return this;
        }

        public Builder chatCallback(ChatServer.Callback chatCallback) {
            this.chatCallback = chatCallback;
            return this;
        }

        public Builder connectTimeoutMils(int connectTimeoutMils) {
            this.connectTimeoutMils = connectTimeoutMils;
            return this;
        }

        public WatchLive build() {
            return new WatchLive(this);
        }
    }

    public void setWebinarInfo(WebinarInfo webinarInfo) {
        this.webinarInfo = webinarInfo;
        webinar = Webinar.get(webinarInfo.webinar_id);
    }

    public void start() {
        if (playing || destroyed || webinar == null) {
            return;
        }
        if (!connected) {
            connected = true;
            webinar.watchers.add(this);
            post(() -> {
                messageCallback.onMsgServerConnected();
                chatCallback.onChatServerConnected();
            });
        }
        if (webinar.notStarted) {
            return;
        }
        playing = true;
        post(() -> {
            listener.onEvent(VHPlayerListener.EVENT_DPI_LIST, DEFINITIONS);
            listener.onEvent(VHPlayerListener.EVENT_DPI_CHANGED, definition);
            listener.onStateChanged(Constants.State.START);
        });
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        post(() -> listener.onStateChanged(Constants.State.STOP));
    }

    public void destroy() {
        playing = false;
        destroyed = true;
        if (webinar != null) {
            webinar.watchers.remove(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** There is no picture to scale. */
    public void setScaleType(int scaleType) {
    }

    /** Switching definition re-buffers the stream while playing. */
    public void setDefinition(String definition) {
        this.definition = definition;
        post(() -> {
            listener.onEvent(VHPlayerListener.EVENT_DPI_CHANGED, definition);
            if (playing) {
                listener.onStateChanged(Constants.State.BUFFER);
                listener.onStateChanged(Constants.State.START);
            }
        });
    }

    public boolean isUseDoc() {
        return useDoc == 1;
    }

    public void setIsUseDoc(int useDoc) {
        this.useDoc = useDoc;
    }

    public boolean isUseBoard() {
        return useBoard == 1;
    }

    public void setIsUseBoard(int useBoard) {
        this.useBoard = useBoard;
    }

    public void sendChat(String text, RequestCallback callback) {
        if (webinar.chatAllForbid || webinar.chatOwnForbid) {
            post(() -> callback.onError(ERROR_CHAT_FORBID, "您已被禁言"));
            return;
        }
        ChatServer.ChatInfo chatInfo = newChatInfo(ChatServer.eventMsgKey);
        chatInfo.msgData = new ChatServer.ChatInfo.ChatData();
        chatInfo.msgData.text = text;
        deliver(chatInfo, webinar.chats, callback);
    }

    public void sendCustom(JSONObject content, RequestCallback callback) {
        ChatServer.ChatInfo chatInfo = newChatInfo(ChatServer.eventCustomKey);
        chatInfo.msgData = new ChatServer.ChatInfo.ChatData();
        chatInfo.msgData.text = content.toString();
        deliver(chatInfo, webinar.chats, callback);
    }

    public void sendQuestion(String content, RequestCallback callback) {
        ChatServer.ChatInfo chatInfo = newChatInfo(ChatServer.eventQuestion);
        ChatServer.ChatInfo.QuestionData question = new ChatServer.ChatInfo.QuestionData();
        question.id = chatInfo.msg_id;
        question.content = content;
        question.nick_name = chatInfo.user_name;
        question.join_id = webinarInfo.join_id;
        question.created_at = chatInfo.time;
        chatInfo.questionData = question;
        deliver(chatInfo, webinar.questions, callback);
    }

    /** Answers the chat so far, newest first. */
    public void acquireChatRecord(boolean show, ChatServer.ChatRecordCallback callback) {
        List<ChatServer.ChatInfo> records = new ArrayList<>(webinar.chats);
        Collections.reverse(records);
        post(() -> callback.onDataLoaded(records));
    }

    void onMessage(MessageServer.MsgInfo msgInfo) {
        if (!destroyed) {
            messageCallback.onEvent(msgInfo);
        }
    }

    void onChat(ChatServer.ChatInfo chatInfo) {
        if (!destroyed) {
            chatCallback.onChatMessageReceived(chatInfo);
        }
    }

    private ChatServer.ChatInfo newChatInfo(String event) {
        UserInfo user = PelvadorSDK.getUser();
        ChatServer.ChatInfo chatInfo = new ChatServer.ChatInfo();
        chatInfo.event = event;
        chatInfo.msg_id = UUID.randomUUID().toString();
        chatInfo.user_id = user == null ? webinarInfo.join_id : user.user_id;
        chatInfo.user_name = user == null ? "" : user.nick_name;
        chatInfo.avatar = user == null ? "" : user.avatar;
        chatInfo.time = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
        return chatInfo;
    }

    private void deliver(ChatServer.ChatInfo chatInfo, List<ChatServer.ChatInfo> record, RequestCallback callback) {
        record.add(chatInfo);
        post(() -> {
            callback.onSuccess();
            webinar.sendChat(chatInfo);
        });
    }

    private void post(Runnable runnable) {
        PelvadorSDK.post(() -> {
            if (!destroyed) {
                runnable.run();
            }
        });
    }
}
