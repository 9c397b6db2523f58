/*
 * Immutable name and byte length of one plain file, as listed by
 * FileOperationUtils.getFilesAllMsg.
 */
package com.zjjy.comment.utils;

/**
 * 目录下一个文件的名称与大小（字节）。
 */
public class FileBean {
    private final String name;
    private final long size;

    public FileBean(String name, long size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
