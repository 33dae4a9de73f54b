package com.cn.rentera.url.api

/**
 * Holds both api/treehole/ and api/topic/ paths. The topic ones are detail, comment, like, share,
 * red dot and visibility calls.
 */
public interface TreeHoldApi {

    /**
     * treeholeSendMessage and treeholesendMessage differ only in letter case and hold the same
     * string. Either reaches one endpoint, so both private and public tree hole messages post to
     * "api/treehole/sendMessage". Any distinction between the two must travel in the request body.
     * Red dot paths pair up: redDot queries the state and cancelRedDot clears it.
     */
    companion object {

        // 发布树洞
        public const val treeHoldAdd = "api/treehole/add"

        // 收回树洞
        public const val treeholeBack = "api/treehole/back"

        // 评论收回所有树洞
        public const val treeholeDeleteAll = "api/treehole/deleteAll"

        // 首页树洞用户发呢标列表
        public const val treeholePageByAccount = "api/treehole/pageByAccount"

        // 树洞捡瓶子
        public const val treeholeRandom = "api/treehole/random"

        // 回应树洞
        public const val treeholeRespond = "api/treehole/respond"

        // 树洞私信
        public const val treeholeSendMessage = "api/treehole/sendMessage"

        // 树洞公聊
        public const val treeholesendMessage = "api/treehole/sendMessage"

        // 树洞子消息列表
        public const val treeholetreeHoleSession = "api/treehole/treeHoleSession"

        // 语音上传腾讯云
        public const val treeholeuplodaOssVoice = "api/treehole/uplodaOssVoice"

        //获得树洞类型
        public const val typeList = "api/treehole/typeList"


        // 评论详情
        public const val topicCommentDetail = "api/topic/commentDetail"

        //添加分享数(修改topic分享次数)
        public const val topicAddShareNum = "api/topic/addShareNum"

        // 删除单条私信或群聊
        public const val topicDelTalks = "api/topic/delTalks"

        //删除当前账户指定私信或话题
        public const val topicDelete = "api/topic/delete"

        //详情
        public const val topicDetail = "api/topic/detail"

        //查询树洞标签列表

        public const val topicLabelList = "api/topic/labelList"

        //InnerNumMsgs(topic)
        public const val topicMsgs = "api/topic/msgs"

        //评论分页
        public const val topicPageComment = "api/topic/pageComment"

        //发布(只针对topic类型)
        public const val topicPublish = "api/topic/publish"

        //浏览量
        public const val topicReadNum = "api/topic/readNum"

        //私信
        public const val topicTalk = "api/topic/talk"

        //获取话题评论总条数
        public const val topicTalkByComment = "api/topic/talkByComment"

        //点赞
        public const val topicZan = "api/topic/zan"

        //点在评论上
        public const val topicZanByComment = "api/topic/zanByComment"

        // 取消红点
        public const val topiccancelRedDot = "api/topic/cancelRedDot"

        // 是否显示红点
        public const val topicredDot = "api/topic/redDot"

        // 设置可见范围
        public const val topicsetTopShow = "api/topic/setTopShow"

        // 更新性别年龄等修改信息
        public const val topicupdateInteract = "api/topic/updateInteract"
    }
}
