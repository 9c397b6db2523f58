/*
 * Declares ChatPresenter, the calls that chat and Q&A views make on their host. There is no code
 * here, so all behaviour comes from the implementer.
 */
package com.seltano.androidapp.pelvador;

import org.json.JSONObject;

public interface ChatContract {

    /**
     * 聊天、问答的发送由观看页实现
     */
    interface ChatPresenter {
        void sendChat(String text);

        void sendCustom(JSONObject text);

        void sendQuestion(String text);

        void showChatView(boolean isShow, int type);

        void showSurvey(String id);

        void showSurvey(String pageUrl, String title);

        void onLoginReturn();
    }
}
