// Stand-in for the Aliyun player's com.aliyun.player.nativeclass.MediaInfo: what preparing a source found out about it.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final long duration;
    private final long size;
    private final String definition;

    public MediaInfo(long duration, long size, String definition) {
        this.duration = duration;
        this.size = size;
        this.definition = definition;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getDefinition() {
        return definition;
    }
}
