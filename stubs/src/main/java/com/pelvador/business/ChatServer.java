// Stand-in for the Pelvador live SDK's com.pelvador.business.ChatServer: chat, custom and question messages of a webinar (event "msg", "custom", "question").
package com.pelvador.business;

import java.util.List;

public class ChatServer {
    public static final String eventMsgKey = "msg";
    public static final String eventCustomKey = "custom";
    public static final String eventQuestion = "question";

    public static class ChatInfo {
        public String event;
        public String msg_id;
        public String user_id;
        public String user_name;
        public String avatar;
        public String time;
        public ChatData msgData;
        public QuestionData questionData;

        public static class ChatData {
            public String text;
        }

        public static class QuestionData {
            public String id;
            public String content;
            public String nick_name;
            public String join_id;
            public String created_at;
            public AnswerData answer;
        }

        public static class AnswerData {
            public String id;
            public String content;
            public String nick_name;
            public String created_at;
            public int is_open;
        }
    }

    public interface Callback {
        void onChatServerConnected();

        void onChatMessageReceived(ChatInfo chatInfo);

        void onChatServerClosed();

        void onConnectFailed();
    }

    public interface ChatRecordCallback {
        void onDataLoaded(List<ChatInfo> list);

        void onFailed(int errorCode, String errorMsg);
    }
}
