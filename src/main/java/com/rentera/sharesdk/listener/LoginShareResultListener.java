package com.rentera.sharesdk.listener;

import java.util.HashMap;

/**
 * Result of a sign-in through a share platform. platform: 0 Facebook, 1 Snapchat, 2 Twitter,
 * 3 Instagram; action: a Platform.ACTION_* value.
 */
public interface LoginShareResultListener {
    /** res holds token, gender, userIcon, userId and userName; null means not authorised yet. */
    void onComplete(int platform, int action, HashMap<String, String> res);

    void onError(int platform, int action, Throwable throwable);

    void onCancel(int platform, int action);
}
