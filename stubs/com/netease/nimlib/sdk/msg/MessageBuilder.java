// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.MessageBuilder (outgoing messages of the logged-in account).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        NimStore.Msg msg = new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    /** duration in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment attachment = new AudioAttachment(file.getAbsolutePath());
        attachment.setDuration(duration);
        NimStore.Msg msg = new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.audio);
        msg.setAttachment(attachment);
        return msg;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /**
     * config is ignored in this stub and never stored on the message, unlike the NIM SDK, where
     * the given CustomMessageConfig is kept on the message and controls options such as history,
     * roaming, push and unread counting.
     */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        NimStore.Msg msg = new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.custom);
        msg.setContent(content);
        msg.setAttachment(attachment);
        return msg;
    }

    /** A message that is never sent, used as a query anchor or a carrier; its time is the given one. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new NimStore.Msg(sessionId, sessionType, MsgTypeEnum.undef, time);
    }
}
