// Stand-in for Snap Kit's AuthTokenManager: a token grant fails, as no Snapchat account or app is on this device.
package com.snapchat.kit.sdk.core.networking;

import android.os.Handler;
import android.os.Looper;

import com.snapchat.kit.sdk.core.controller.LoginStateController;

public class AuthTokenManager {
    private final LoginStateController controller;
    private String accessToken;

    public AuthTokenManager(LoginStateController controller) {
        this.controller = controller;
    }

    public boolean hasAccessToken() {
        return accessToken != null;
    }

    /** Runs on the main thread after the caller has registered its listeners. */
    public void startTokenGrant() {
        new Handler(Looper.getMainLooper()).post(() -> {
            controller.notifyLoginStart();
            controller.notifyLoginFailed();
        });
    }
}
