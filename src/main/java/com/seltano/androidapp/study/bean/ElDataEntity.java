/*
 * Describes one material file as the list screens show it. It combines the fields that come with
 * the file (id, title, name, address, format, size) with download state that the screens keep on
 * the same object. Setters store values as given, with no range check on downType or progress.
 */
package com.seltano.androidapp.study.bean;

/**
 * One material file; downType (0-2 not/partly downloaded, 3 downloaded, 4 downloading) and progress are set by the screens.
 */
public class ElDataEntity {

    private String id;
    private String title;
    private String filename;
    private String fileUrl;
    private String fileFormat;
    /**
     * A boxed Long, so an unset size reads as null, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long fileSize;
    /**
     * Uses the same codes that DownButtonView.setType draws: 0 shows 下载, 3 shows 打开, and 1, 2 and
     * 4 draw a progress fill. An int field starts at 0, which is the not-downloaded state.
     */
    private int downType;
    /**
     * Read as a percentage when handed to DownButtonView.setType, e.g. 40 fills 40% of the button
     * width.
     */
    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
