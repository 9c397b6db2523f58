/*
 * Holds root, aliyun, qm and ad paths as static strings, which stay null until CommentInit.init
 * assigns them.
 */
package com.zjjy.comment.define;

/**
 * 文件路径，由 CommentInit.init 按应用自己的存储目录赋值。
 */
public class Constants {
    public static String ROOT_FILEPATH;
    public static String ALI_ASSETS_FILEPATH;
    public static String QM_FILEPATH;
    public static String AD_FILEPATH;
}
