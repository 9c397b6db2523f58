// Stand-in for the Pelvador live SDK's com.pelvador.player.Constants: player states.
package com.pelvador.player;

public class Constants {
    public enum State {
        START, BUFFER, STOP
    }
}
