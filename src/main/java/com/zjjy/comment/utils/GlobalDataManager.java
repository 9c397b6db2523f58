/*
 * Process-wide holder, reached through one eager instance, for the qbHomeSubjectId value shared
 * between screens. It starts as an empty string and lives only as long as the process, since
 * nothing here persists it.
 */
package com.zjjy.comment.utils;

/**
 * 进程内共享的数据。
 */
public class GlobalDataManager {
    private static final GlobalDataManager instance = new GlobalDataManager();
    private String qbHomeSubjectId = "";

    public static GlobalDataManager getInstance() {
        return instance;
    }

    public String getQbHomeSubjectId() {
        return qbHomeSubjectId;
    }

    public void setQbHomeSubjectId(String qbHomeSubjectId) {
        this.qbHomeSubjectId = qbHomeSubjectId;
    }
}
