// Stand-in for the Pelvador live SDK's com.pelvador.business.MessageServer: room events pushed to the viewer (1 kicked out, 3/4 viewer muted/unmuted, 33 the live starts, 34 everyone muted (status 1) or not (0), ...).
package com.pelvador.business;

import android.view.View;

public class MessageServer {
    public static final int EVENT_KICKOUT = 1;
    public static final int EVENT_DISABLE_CHAT = 3;
    public static final int EVENT_PERMIT_CHAT = 4;
    public static final int EVENT_START_LIVE = 33;
    public static final int EVENT_CHAT_FORBID_ALL = 34;

    public static class MsgInfo {
        public int event;
        public int status;
        public int showType;
        public int watchType;
        public View h5DocView;
    }

    public interface Callback {
        void onConnectFailed();

        void onMsgServerConnected();

        void onEvent(MsgInfo msgInfo);

        void onMsgServerClosed();
    }
}
