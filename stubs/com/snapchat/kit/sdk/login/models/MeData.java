// Stand-in for Snap Kit's MeData: the signed-in user's profile.
package com.snapchat.kit.sdk.login.models;

public class MeData {
    private String displayName, externalId;
    private UserBitmojiData bitmoji;

    public String getDisplayName() { return displayName; }
    public String getExternalId() { return externalId; }
    public UserBitmojiData getBitmojiData() { return bitmoji; }
}
