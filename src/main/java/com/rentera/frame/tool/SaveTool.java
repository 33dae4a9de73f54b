package com.rentera.frame.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts in SharedPreferences: the signed-in user (as JSON, "" when none) and
 * the app version whose guide was seen.
 */
public class SaveTool {
    private static final String NAME = "save_tool";
    private static final String USER = "user";
    private static final String VERSION = "version";
    private final SharedPreferences preferences;

    public SaveTool(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putUser(String json) {
        preferences.edit().putString(USER, json).apply();
    }

    public String getUser() {
        return preferences.getString(USER, "");
    }

    public void putVersion(int version) {
        preferences.edit().putInt(VERSION, version).apply();
    }

    public int getVersion() {
        return preferences.getInt(VERSION, 0);
    }
}
