// Stand-in for Snap Kit's UserData.
package com.snapchat.kit.sdk.login.models;

public class UserData {
    private MeData me;

    public MeData getMe() { return me; }
}
