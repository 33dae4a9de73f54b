package com.rentera.nim;

import com.rentera.nim.chat.GuessAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 网易云信用户相关工具类
 *
 */
public class NimTool {
    /**
     * 登录
     *
     * @param account  账号
     * @param token    令牌
     * @param callback 登录回调
     */
    public void login(String account, String token, RequestCallback<?> callback) {
        // The login result arrives only through the callback. The raw cast accepts any callback
        // type, but its onSuccess receives a LoginInfo.
        LoginInfo loginInfo = new LoginInfo(account, token);
     final InvocationFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(loginInfo);
     loginRequest.setCallback((RequestCallback) callback);
    }

    /**
     * 查询最近的联系人
     *
     * @param callback 回调返回 {@link RecentContact} 列表
     */
    public void queryRecentContacts(RequestCallback<List<RecentContact>> callback) {

        // The future is not kept, so the query cannot be aborted from here; results arrive only
        // through the callback.
        InvocationFuture<List<RecentContact>> listAbortableFuture = NIMClient.getService(MsgService.class).queryRecentContacts();
        listAbortableFuture.setCallback(callback);


    }

    /**
     * 查询历史消息，向更早的方向查询，每次 20 条
     *
     * @param anchor         锚点消息
     * @param callbckWrapper 回调 返回 {@link IMMessage} 消息
     */

    public void queryMessageList(IMMessage anchor, RequestCallbackWrapper<List<IMMessage>> callbckWrapper) {

        queryMessageList(anchor, callbckWrapper, false);
    }

    /**
     * 查询历史消息，每次 20 条
     *
     * @param anchor         锚点消息
     * @param callbckWrapper 回调 返回 {@link IMMessage} 消息
     * @param onlinequery    true 时向更新的方向查询（QUERY_NEW），否则向更早的方向查询（QUERY_OLD）
     */

    public void queryMessageList(IMMessage anchor, RequestCallbackWrapper<List<IMMessage>> callbckWrapper, boolean onlinequery) {
        // Both directions ask for at most 20 messages from the anchor; only the direction depends
        // on onlinequery.
        InvocationFuture<List<IMMessage>> my_query = (!onlinequery) ?
                NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                : NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, 20, true);

        my_query.setCallback(callbckWrapper);

    }


    /**
     * 发送普通消息 文字类型
     *
     * @param sessionId 相关会话
     * @param content   消息内容
     * @param clientId  客户端消息id（未使用）
     * @return
     */
    public IMMessage sendMessageText(String sessionId, SessionTypeEnum sessionTypeEnum, String content, String clientId) {
        System.out.println("hello an:" + "发送文字");
        // The message is returned as soon as sending starts; the send outcome is not reported to
        // the caller.
        IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, sessionTypeEnum, content);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);
        return textMessage;
    }

    /**
     * 发送普通消息 录音类型
     *
     * @param sessionId       相关会话
     * @param sessionTypeEnum 会话类型
     * @param file            录音文件
     * @param duration        录音时长
     * @param clientId        客户端消息id（未使用）
     */
    public IMMessage sendMessageRecord(String sessionId, SessionTypeEnum sessionTypeEnum, File file, long duration, String clientId) {
        System.out.println("hello an:" + "发送语音");
        // duration is passed to the SDK unchanged, so it must already be in the unit the SDK
        // expects.
        IMMessage audioMessage = MessageBuilder.createAudioMessage(sessionId, sessionTypeEnum, file, duration);
        NIMClient.getService(MsgService.class).sendMessage(audioMessage, true);
        return audioMessage;
    }

    /**
     * 发送通知 文字类型  （游戏中的通知）
     *
     * @param sessionId 相关会话
     * @param content   消息内容
     * @param clientId  客户端消息id（未使用）
     * @return
     */
    public IMMessage sendNotificationText(String sessionId, SessionTypeEnum sessionTypeEnum, String content, String clientId) {
        System.out.println("hello an:" + "发送通知");
        IMMessage tipMessage = MessageBuilder.createTipMessage(sessionId, sessionTypeEnum);
        // Appending "" turns a null content into the text "null" rather than passing null.
        tipMessage.setContent(content + "");
        NIMClient.getService(MsgService.class).sendMessage(tipMessage, true);
        return tipMessage;
    }


    /**
     * 发送自定义消息，content 为附件的 json
     */
    public IMMessage sendCustme(String sessionId, SessionTypeEnum sessionTypeEnum, String content, String clientId) {


        GuessAttachment guessAttachment = new GuessAttachment();
        // The same JSON is parsed into the attachment and also passed as the message content.
        guessAttachment.fromJson(content);
        IMMessage customMsg = MessageBuilder.createCustomMessage(sessionId, sessionTypeEnum, content, guessAttachment, new CustomMessageConfig());

        InvocationFuture<Void> voidAbortableFuture = NIMClient.getService(MsgService.class).sendMessage(customMsg, true);

        // These callbacks only print; a failed send is not reported to the caller.
        voidAbortableFuture.setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("hello");
            }

            @Override
            public void onFailed(int i) {
                System.out.println("hello");
            }

            @Override
            public void onException(Throwable throwable) {
                System.out.println("hello");
            }
        });
        return customMsg;
    }


    /**
     * 创建一个空的消息，有时可作为方法的参数，如查询provider
     *
     * @param sessionId
     * @param sessionTypeEnum
     * @return
     */
    public IMMessage getEmptyMessage(String sessionId, SessionTypeEnum sessionTypeEnum) {
        // Built with time 0 and never sent.
        return MessageBuilder.createEmptyMessage(sessionId, sessionTypeEnum, 0);
    }


    /**
     * 设置当前选中的聊天会话
     *
     * @param sessionId
     * @param sessionTypeEnum
     */
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionTypeEnum) {
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionTypeEnum);
    }

    /**
     * 全局的删除聊天 选中项
     */
    public void setChattingAccount() {
        // Clears the current session using the SDK's "none" account and SessionTypeEnum.None.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }


    /**
     * 注册、注销消息接收的监听，开启回执处理时同时监听已读回执
     */
    public void registerObservers(boolean on, Observer<List<IMMessage>> incomingMessageObserver, Observer<List<MessageReceipt>> messageReceiptObserver) {
        // Pass on=true to register and on=false to unregister, with the same observer instances
        // each time.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, on);
        // The receipt observer is handled only when receipt handling is enabled, so the option
        // must match at register and unregister time for it to be removed.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, on);
        }
    }

    /**
     * 注册、注销自定义通知的监听
     *
     * @param on       注册 或者  注销
     * @param observer 监听到的自定义通知
     */
    public void observeCustomNotification(boolean on, Observer<CustomNotification> observer) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, on);
    }


    /**
     * The single account is wrapped in a one-element list; the callback receives the list result.
     */
    public static void getUserInfo(String account, RequestCallback callback) {
        NIMClient.getService(UserService.class)
                .fetchUserInfo(Arrays.asList(account))
                .setCallback(callback);
    }

    /**
     * The team is queried by the id in str; the result arrives only through the callback.
     */
    public static void getGroupInfo(String str, RequestCallback callback) {
        NIMClient.getService(TeamService.class)
                .queryTeam(str).setCallback(callback);
    }

}
