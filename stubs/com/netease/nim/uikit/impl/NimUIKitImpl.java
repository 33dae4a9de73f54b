// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.impl.NimUIKitImpl (the kit's state: account and options).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;

public final class NimUIKitImpl {
    private static String account;
    private static UIKitOptions options = new UIKitOptions();

    public static void init(Context c, UIKitOptions o) {
        options = o != null ? o : new UIKitOptions();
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
