/*
 * Stores and reads values in the "share_data" preferences file, choosing int or string storage by
 * the value's runtime type. Integers are kept as ints. Any other value, including booleans, longs
 * and null, is stored as its String.valueOf text, so null is saved as "null".
 */
package com.zjjy.comment.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按默认值的类型决定读写方式。
 */
public class SpUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        if (object instanceof Integer) {
            sp(context).edit().putInt(key, (Integer) object).apply();
        } else {
            sp(context).edit().putString(key, String.valueOf(object)).apply();
        }
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultObject);
        }
        // Any non-Integer default is cast to String, so the default must be a String or null;
        // reading a key that holds an int this way throws ClassCastException.
        return sp(context).getString(key, (String) defaultObject);
    }
}
