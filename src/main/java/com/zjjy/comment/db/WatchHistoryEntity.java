/*
 * Holds one watch-history row as an immutable value, with all three fields kept as strings exactly
 * as stored.
 */
package com.zjjy.comment.db;

/**
 * 本地观看记录：课次 id、记录时间（毫秒）、已学时长。
 */
public class WatchHistoryEntity {
    private String sectionId;
    private String recordTime;
    private String leanDuration;

    /**
     * Any field may be null; DBManager writes the values without checking them.
     */
    public WatchHistoryEntity(String sectionId, String recordTime, String leanDuration) {
        this.sectionId = sectionId;
        this.recordTime = recordTime;
        this.leanDuration = leanDuration;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getLeanDuration() {
        return leanDuration;
    }
}
