// Stand-in for Snap Kit's UserDataResponse (never built here: no user can sign in).
package com.snapchat.kit.sdk.login.models;

public class UserDataResponse {
    private UserData data;

    public UserData getData() { return data; }
}
