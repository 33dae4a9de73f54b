// Stand-in for Snap Kit's Login Kit entry (SnapLogin): no Snapchat account can sign in on this device.
package com.snapchat.kit.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.core.networking.AuthTokenManager;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;

import java.util.Map;

public class SnapLogin {
    private static final LoginStateController controller = new LoginStateController();
    private static final AuthTokenManager tokens = new AuthTokenManager(controller);

    public static boolean isUserLoggedIn(Context context) {
        return tokens.hasAccessToken();
    }

    public static AuthTokenManager getAuthTokenManager(Context context) {
        return tokens;
    }

    public static LoginStateController getLoginStateController(Context context) {
        return controller;
    }

    /** Without a signed-in user the query is refused (HTTP 401, not a network error). */
    public static void fetchUserData(Context context, String query, Map<String, Object> variables, FetchUserDataCallback callback) {
        if (!tokens.hasAccessToken()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(false, 401));
        }
    }
}
