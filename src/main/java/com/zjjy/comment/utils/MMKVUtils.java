/*
 * Key-value storage over one private SharedPreferences file, reached through a single instance.
 * Every call looks the preferences up again from the context held by CommentInit, so that context
 * must be set before the first use. Writes use apply, which updates memory at once and writes to
 * disk in the background; absent keys read as "", 0 or false.
 */
package com.zjjy.comment.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储（MMKV 的原生库在 JVM 上无法加载，这里以 SharedPreferences 保存）。
 */
public class MMKVUtils {
    private static final MMKVUtils instance = new MMKVUtils();

    public static MMKVUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return CommentInit.getInstance().getContext().getSharedPreferences("zjjy_mmkv", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored under a different type makes this read throw ClassCastException.
     */
    public String getString(String key) {
        return sp().getString(key, "");
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void clear(String key) {
        sp().edit().remove(key).apply();
    }
}
