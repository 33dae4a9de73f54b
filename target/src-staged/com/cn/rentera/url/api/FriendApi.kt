package com.cn.rentera.url.api

/**
 * fans paths cover friends, notices and one-to-one chat. focus paths cover follow and unfollow.
 */
public interface FriendApi {

    /**
     * Each constant name is its path segment with a prefix added. The string is what is sent, so
     * renaming a constant leaves the endpoint unchanged, but editing a value does not.
     */
    companion object {

        // 通过用户id添加好友
        public const val fansAddByUId = "api/fans/addByUId"

        // 我的通知
        public const val fansPageNews = "api/fans/pageNews"

        // 通知详情
        public const val fansExamineNews = "api/fans/examineNews"

        // 获取好友信息
        public const val fansGetByFaId = "api/fans/getByFaId"

        // 随机匹配话题(树洞匹配)
        public const val fansGetTopicByUserId = "api/fans/getTopicByUserId"

        // 查询历史会话信息
        public const val fansHistoryToOne = "api/fans/historyToOne"

        // 当前用户的好友列表(好友列表)
        public const val fansList = "api/fans/list"

        // 发送单聊消息
        public const val fansSendMessageToOne = "api/fans/sendMessageToOne"

        // 设置好友黑名单
        public const val fansSetBlack = "api/fans/setBlack"

        // 设置好友免打扰
        public const val fansSetDisturb = "api/fans/setDisturb"

        // 获取用户当前用户和自己的关系
        public const val fansSumFocus = "api/fans/sumFocus"


        //添加关注
        public const val focusAddOne = "api/focus/addOne"

        //取消关注
        public const val focusDelFocus = "api/focus/delFocus"

        //关注我的用户列表
        public const val focusListFocusMe = "api/focus/listFocusMe"

        //关注我的列表
        public const val focusListFocusMeAdd = "api/focus/listFocusMeAdd"

        //我关注的用户列表
        public const val focusListMyFocus = "api/focus/listMyFocus"
    }
}
