// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.IMMessageFilter (drops incoming notification messages).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
