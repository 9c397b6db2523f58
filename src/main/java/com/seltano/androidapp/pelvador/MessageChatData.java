/*
 * Flattens a chat server message into one record for the chat list. An ordinary message keeps its
 * message id, sender, time and text. A question replaces those with its own id, asker, creation
 * time and content, and adds the answerer's name and reply once it has been answered.
 */
package com.seltano.androidapp.pelvador;

import com.pelvador.business.ChatServer;

/**
 * 聊天区一条消息：聊天消息或问题（带回答）
 */
public class MessageChatData {
    public String id;
    public String event;
    public String userName;
    public String time;
    public String text;
    public String answerName;
    public String answerText;

    public static MessageChatData getChatData(ChatServer.ChatInfo chatInfo) {
        MessageChatData data = new MessageChatData();
        data.event = chatInfo.event;
        data.id = chatInfo.msg_id;
        data.userName = chatInfo.user_name;
        data.time = chatInfo.time;
        // Question data wins when both are present; with neither, text stays null.
        if (chatInfo.questionData != null) {
            data.id = chatInfo.questionData.id;
            data.userName = chatInfo.questionData.nick_name;
            data.time = chatInfo.questionData.created_at;
            data.text = chatInfo.questionData.content;
            if (chatInfo.questionData.answer != null) {
                data.answerName = chatInfo.questionData.answer.nick_name;
                data.answerText = chatInfo.questionData.answer.content;
            }
        } else if (chatInfo.msgData != null) {
            data.text = chatInfo.msgData.text;
        }
        return data;
    }
}
