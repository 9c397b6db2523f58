// Stand-in for the Pelvador live SDK's com.pelvador.player.VHPlayerListener: player state, events (-261 definition list, -260 definition changed) and errors.
package com.pelvador.player;

public interface VHPlayerListener {
    int EVENT_DPI_CHANGED = -260;
    int EVENT_DPI_LIST = -261;

    void onStateChanged(Constants.State state);

    void onEvent(int eventType, String data);

    void onError(int errorType, int errorValue, String errorMsg);
}
