/*
 * Keeps one process-wide map from names to objects; save stores an object under a name, replacing
 * any object already saved there.
 */
package com.lanlevan.tunerradioplus.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects between screens by name.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void save(String id, Object object) {
        data.put(id, object);
    }
}
