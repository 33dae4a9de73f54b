// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.NIMClient (entry point; the services are the in-process NimStore).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** A non-null loginInfo logs in at once, as the SDK's auto login does. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.get().init(info);
    }

    public static <T> T getService(Class<T> clazz) {
        NimStore store = NimStore.get();
        if (!clazz.isInstance(store)) throw new IllegalArgumentException("no NIM service " + clazz.getName());
        return clazz.cast(store);
    }

    public static StatusCode getStatus() {
        return NimStore.get().getStatus();
    }
}
