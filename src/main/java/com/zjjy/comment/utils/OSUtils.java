/*
 * Collects the OS name, release, SDK level, brand, model and manufacturer into a new HashMap on
 * each call; SDKINT is a boxed Integer and the rest are strings.
 */
package com.zjjy.comment.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备与系统信息，用于上报。
 */
public class OSUtils {

    public static Map<String, Object> getOsMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("OS", "Android");
        map.put("OSVERSION", Build.VERSION.RELEASE);
        map.put("SDKINT", Build.VERSION.SDK_INT);
        map.put("BRAND", Build.BRAND);
        map.put("MODEL", Build.MODEL);
        map.put("MANUFACTURER", Build.MANUFACTURER);
        return map;
    }
}
