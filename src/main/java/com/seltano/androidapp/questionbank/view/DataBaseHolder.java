package com.seltano.androidapp.questionbank.view;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over of data too large for an Intent, by key.
 */
public class DataBaseHolder {
    private static final DataBaseHolder instance = new DataBaseHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataBaseHolder getInstance() {
        return instance;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
