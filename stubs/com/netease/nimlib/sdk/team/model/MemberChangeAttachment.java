// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.team.model.MemberChangeAttachment (team notification: members changed).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MemberChangeAttachment implements MsgAttachment {
    /** The code only tests for this type; the notification carries no fields here. */
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
