// Stand-in for Snap Kit's UserBitmojiData.
package com.snapchat.kit.sdk.login.models;

public class UserBitmojiData {
    private String avatar, id, packsJson;

    public String getAvatar() { return avatar; }
    public String getId() { return id; }
    public String getPacksJson() { return packsJson; }
}
