/*
 * Declares the callbacks a live document view implements: drawing whiteboard and slide messages
 * one at a time or in batches per document id, switching type, and hosting an HTML view.
 */
package com.seltano.androidapp.pelvador;

import android.view.View;

import com.pelvador.business.MessageServer;

import java.util.List;

public interface WatchContract {

    /**
     * 直播文档（PPT、白板、h5课件）展示
     */
    interface DocumentView {
        void paintBoard(MessageServer.MsgInfo messageInfo);

        void paintBoard(String docId, List<MessageServer.MsgInfo> messageInfos);

        void paintPPT(MessageServer.MsgInfo messageInfo);

        void paintPPT(String docId, List<MessageServer.MsgInfo> messageInfos);

        void showType(int type);

        void paintH5DocView(View view);
    }
}
