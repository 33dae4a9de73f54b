// Stand-in for ShareSDK's PlatformDb: the signed-in account of one platform, kept in memory.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Keeps the account in memory only, whereas ShareSDK's PlatformDb persists it across app restarts.
 */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) { return values.get(key); }
    public void put(String key, String value) { values.put(key, value); }
    public String getToken() { return get("token"); }
    public void putToken(String token) { put("token", token); }
    public String getUserId() { return get("userID"); }
    public void putUserId(String id) { put("userID", id); }
    public String getUserName() { return get("nickname"); }
    public String getUserIcon() { return get("icon"); }
    public String getUserGender() { return get("gender"); }

    void removeAccount() { values.clear(); }
}
