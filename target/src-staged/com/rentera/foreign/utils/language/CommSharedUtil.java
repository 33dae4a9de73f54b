package com.rentera.foreign.utils.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class CommSharedUtil {
    private static final String SHARED_PATH = "app_info_language";
    private static CommSharedUtil helper;
    private SharedPreferences sharedPreferences;

    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * Created once. Only the first caller's context opens the store, and later contexts are
     * ignored.
     */
    public static CommSharedUtil getInstance(Context context) {
        if (helper == null) helper = new CommSharedUtil(context);
        return helper;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        // apply writes to disk in the background, while the new value is readable from memory at
        // once.
        edit.apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, the same as LanguageType.LANGUAGE_ZH.
        return sharedPreferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public String getString(String key) {
        // A missing key returns null.
        return sharedPreferences.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Removing a key makes getInt return 0 and getString return null again.
     */
    public void remove(String key) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        edit.apply();
    }
}
