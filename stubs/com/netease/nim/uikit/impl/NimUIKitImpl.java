// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.impl.NimUIKitImpl (the kit's state: context, account, options).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;

public final class NimUIKitImpl {
    private static Context context;
    private static String account;
    private static UIKitOptions options = new UIKitOptions();

    public static void init(Context c, UIKitOptions o) {
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
        options = o != null ? o : new UIKitOptions();
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static String getAccount() {
        return account;
    }
}
