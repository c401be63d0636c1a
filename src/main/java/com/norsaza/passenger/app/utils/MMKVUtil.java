package com.norsaza.passenger.app.utils;

import com.tencent.mmkv.MMKV;

/**
 * A named key-value store on Tencent MMKV ("account", "map", "ride", ...). MMKV itself is started
 * once per process in GlobalConfiguration.applyOptions. Whole numbers are all kept as long, so an
 * int written by one caller reads back as long (or int) for another.
 */
public class MMKVUtil {
    private final MMKV mmkv;

    private MMKVUtil(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public static MMKVUtil getInstance(String name) {
        return new MMKVUtil(MMKV.mmkvWithID(name));
    }

    public void put(String key, String value) {
        mmkv.encode(key, value);
    }

    public void put(String key, long value) {
        mmkv.encode(key, value);
    }

    public void put(String key, boolean value) {
        mmkv.encode(key, value);
    }

    /** null when the key is absent. */
    public String getString(String key) {
        return mmkv.decodeString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public long getLong(String key) {
        return mmkv.decodeLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return (int) mmkv.decodeLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public void remove(String key) {
        mmkv.removeValueForKey(key);
    }

    public void clear() {
        mmkv.clearAll();
    }
}
