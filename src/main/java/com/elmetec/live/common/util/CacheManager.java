/*
 * Creates one instance on first use over a private SharedPreferences file and offers typed get and
 * put pairs. Every put, remove and clear builds an editor and applies it at once, so the value can
 * be read right away while the write to disk happens later. Readers get a fixed default per type
 * instead of handling missing keys.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetec.live.common.BaseApplication;

/**
 * Persistent key-value cache on SharedPreferences (flags, counters, cached JSON and their times).
 * Absent keys read as "", 0, 0L or false. clear() drops every key, as on logout.
 */
public class CacheManager {

    private static final String PREFS_NAME = "cache_manager";

    private static CacheManager instance;

    private final SharedPreferences preferences;

    private CacheManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call from BaseApplication.context, which is set in attachBaseContext.
     */
    public static CacheManager getInstance() {
        // The lock makes concurrent first calls create only one instance.
        synchronized (CacheManager.class) {
            if (instance == null) {
                instance = new CacheManager(BaseApplication.context);
            }
        }
        return instance;
    }

    public String getString(String key) {
        // Reading a key that was stored as another type throws ClassCastException, so each key
        // must keep one type.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Empties only this file; PreferencesUtil keeps its own.
        preferences.edit().clear().apply();
    }
}
