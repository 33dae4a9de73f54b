package com.rentera.nim;

import android.content.Context;

import com.rentera.nim.chat.CustomAttachParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * Nim 的 初始化管理器
 */

public class NimInit {
    /**
     * Call from Application startup. NIMClient.init runs in every process, while the filter,
     * parser and UIKit are set up only in the main process.
     */
    public static void init(Context context) {
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(context, null, null);

        if (NIMUtil.isMainProcess(context)) {
            // 注意：以下操作必须在主进程中进行
            // 1、UI相关初始化操作
            // 2、相关Service调用

            //注册群通知 等的过滤器  必须在主进程里面
            NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
                @Override
                public boolean shouldIgnore(IMMessage message) {
                    // Team notifications about member changes or members leaving are ignored;
                    // every other message is kept.
                    if (message.getMsgType() == MsgTypeEnum.notification
                             && (message.getAttachment() instanceof MemberChangeAttachment || message.getAttachment() instanceof LeaveTeamAttachment)) {
                           return true;
                     }
                   return false;
                }
            });

            //注册自定义 消息 解释器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // UIKit is set up after the filter and parser are registered.
            NimUIKit.init(context);

        }
    }
}
