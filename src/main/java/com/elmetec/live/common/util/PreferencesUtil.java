/*
 * Singleton built on first use from BaseApplication.context over its own private preferences file,
 * offering only string writes and reads. Writes go through apply, so reads see them at once and
 * they reach disk later.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetec.live.common.BaseApplication;

/**
 * SharedPreferences store for what outlives a logout (e.g. recent login accounts): it is a
 * separate file from CacheManager, so CacheManager.clear() leaves it alone.
 */
public class PreferencesUtil {

    private static final String PREFS_NAME = "preferences";

    private static PreferencesUtil instance;

    private final SharedPreferences preferences;

    private PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance() {
        // Locked so concurrent first calls share one instance.
        synchronized (PreferencesUtil.class) {
            if (instance == null) {
                instance = new PreferencesUtil(BaseApplication.context);
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as "".
     */
    public String getStringValue(String key) {
        return preferences.getString(key, "");
    }
}
