/*
 * Holds one cached chapter as an immutable value, built by DBManager from a dl_chapter row and
 * read back through its getters.
 */
package com.zjjy.comment.db;

/**
 * 缓存课程下的一个章节。
 */
public class DlChapterEntity {
    private String bkId;
    private String chapterId;
    private String chapterName;
    /**
     * Ordering key; DBManager sorts a course's chapters by this, then by insertion order.
     */
    private int sort;

    public DlChapterEntity(String bkId, String chapterId, String chapterName, int sort) {
        this.bkId = bkId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.sort = sort;
    }

    public String getBkId() {
        return bkId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getSort() {
        return sort;
    }
}
