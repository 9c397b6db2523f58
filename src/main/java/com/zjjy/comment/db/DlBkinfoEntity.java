/*
 * Describes one cached course: the constructor fills the five fields that DBManager stores, and
 * the setters fill display totals that the code reading it computes. The totals are not stored, so
 * each object loaded from the database starts with them empty.
 */
package com.zjjy.comment.db;

/**
 * 缓存的课程（dl_bk_info 表）。前五项存库；其余为展示用的统计值（已缓存数、大小、进度、下载状态 2 下载中 /
 * 3 非 WIFI 暂停 / 4 断网，其他为暂停），由读取方计算后填入。
 */
public class DlBkinfoEntity {
    private String userId;
    private String bkId;
    private String bkCover;
    private String bkName;
    private String endTime;
    /**
     * This and the four String fields below are display values computed by the reader; they stay
     * null until set.
     */
    private String bkDlNum;
    private String bkDlSize;
    private String bkDlComNum;
    private String hasComSize;
    private String hasSaveSize;
    /**
     * An int, so it reads 0 until set; it cannot tell "not computed" apart from zero.
     */
    private int savePress;
    /**
     * A boxed Integer, so it stays null until a reader sets it; code that unboxes it must check
     * for null first.
     */
    private Integer dlState;

    /**
     * Sets only the stored fields; DBManager calls it with the row's columns in table order.
     */
    public DlBkinfoEntity(String userId, String bkId, String bkCover, String bkName, String endTime) {
        this.userId = userId;
        this.bkId = bkId;
        this.bkCover = bkCover;
        this.bkName = bkName;
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getBkId() {
        return bkId;
    }

    public String getBkCover() {
        return bkCover;
    }

    public String getBkName() {
        return bkName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBkDlNum() {
        return bkDlNum;
    }

    public void setBkDlNum(String bkDlNum) {
        this.bkDlNum = bkDlNum;
    }

    public String getBkDlSize() {
        return bkDlSize;
    }

    public void setBkDlSize(String bkDlSize) {
        this.bkDlSize = bkDlSize;
    }

    public String getBkDlComNum() {
        return bkDlComNum;
    }

    public void setBkDlComNum(String bkDlComNum) {
        this.bkDlComNum = bkDlComNum;
    }

    public String getHasComSize() {
        return hasComSize;
    }

    public void setHasComSize(String hasComSize) {
        this.hasComSize = hasComSize;
    }

    public String getHasSaveSize() {
        return hasSaveSize;
    }

    public void setHasSaveSize(String hasSaveSize) {
        this.hasSaveSize = hasSaveSize;
    }

    public int getSavePress() {
        return savePress;
    }

    public void setSavePress(int savePress) {
        this.savePress = savePress;
    }

    public Integer getDlState() {
        return dlState;
    }

    public void setDlState(Integer dlState) {
        this.dlState = dlState;
    }
}
