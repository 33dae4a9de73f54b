package com.cn.rentera.url.api

/**
 * Despite the interface name, most of these are profile, task and level paths under
 * api/account/expand. Notice, report, suggest and content paths come after them.
 */
public interface MessageApi {
    /**
     * giftWall holds the same value as ExpenseApi.expendgiftWall, so either constant reaches one
     * endpoint.
     */
    companion object {

        //等级详情
        public const val accountexpandgradeList = "api/account/expand/gradeList"

        //完善个人信息
        public const val completeInfo = "api/account/expand/completeInfo"

        //获取内容
        public const val contentGet = "api/content/get"

        //当前位置
        public const val currentPosition = "api/account/expand/currentPosition"

        //用户搜索
        public const val expandSearchWithFollow = "api/account/expand/searchWithFollow"

        //我的任务等级
        public const val expandgrade = "api/account/expand/grade"

        //获取展示信息
        public const val getUserInfo = "api/account/expand/getUserInfo"

        //礼物列表（未关联弹幕）
        public const val giftMsg = "api/account/expand/giftMsg"

        //礼物墙，礼物榜单
        public const val giftWall = "api/account/expand/giftWall"

        //任务中心
        public const val missionCentre = "api/account/expand/missionCentre"

        //消息未读数量
        public const val noticeNotReadNums = "api/notice/notReadNums"

        //消息列表
        public const val noticePage = "api/notice/page"

        //读取消息
        public const val noticeRead = "api/notice/read"

        //举报原因
        public const val reportReason = "api/report/reason"

        //保存举报信息
        public const val reportSave = "api/report/save"

        //建议意见保存
        public const val suggestSave = "api/suggest/save"

        //修改个人信息
        public const val updateInfo = "api/account/expand/updateInfo"

    }
}
