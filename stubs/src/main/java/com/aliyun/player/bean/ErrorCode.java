// Stand-in for the Aliyun player's com.aliyun.player.bean.ErrorCode: player and download error kinds with their numeric values.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(1),
    ERROR_NETWORK(2),
    ERROR_SOURCE(3),
    ERROR_AUTH(4),
    ERROR_DECODE(5),
    ERROR_DOWNLOAD(6);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
