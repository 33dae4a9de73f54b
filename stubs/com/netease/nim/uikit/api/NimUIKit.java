// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.api.NimUIKit (the kit's entry points the code calls).
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class NimUIKit {
    /** With the default options. */
    public static void init(Context context) {
        NimUIKitImpl.init(context, null);
    }

    /** The account the kit works for (set after the NIM login). */
    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    /**
     * The kit's own chat screen is not part of this app; opening a P2P session here makes it the session
     * being read, so its unread count is cleared.
     */
    public static void startP2PSession(Context context, String account) {
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }
}
