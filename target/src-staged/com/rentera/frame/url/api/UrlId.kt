package com.rentera.frame.url.api

/**
 * Integer request ids, one constant per server action, grouped by feature. Every value here is
 * distinct, so constants can be told apart when compared; give a new id a value clear of all
 * existing ones, including the longer ones.
 */
class UrlId {
    /**
     * Being const val, these are inlined into callers at compile time, so a changed value only
     * reaches code compiled against it.
     */
    companion object {
        //===字典库配置
        const val getNewAndroid = 101
        const val typeList = 601//动态主题列表
        //===登录/注册快捷登录==
        const val emailRegister = 1//邮箱单次注册
        const val login = 2//邮箱多次登陆
        const val code = 3//获取验证码
        const val authorizeAPP = 4//快捷登录
        //===用户相关===
        const val find = 5
        const val logout = 7//退出登录
        const val updatePwd = 6//修改密码
        const val accountgetLoginMsg = 8//获取登录信息
        const val updateInfo = 503//修改个人信息
        const val completeInfo = 504//feed中完善个人资料
        const val getUserInfo = 502//根据用户id获取用户资料
        const val currentPosition = 501//上传当前位置
        /**
         * Five-digit values have the form three-digit id × 100 + suffix, e.g. 50801 = 508 × 100 +
         * 1, which keeps them out of the three-digit range.
         */
        const val expandgrade = 50801//获取用户等级信息
        const val rankCharmRank = 102//魅力排行榜
        const val rankTreasureRank = 103//财富排行榜
        const val rankGroupTreasureRank = 104//群财富排行榜
        const val accountcheckEmail = 105//检查邮箱可用性
        const val accountupdateEmail = 106//修改邮箱
        const val rankmyCharmRank = 1009//我的魅力榜
        const val rankmyTreasureRank = 1010//我的财富榜
        const val accountexpandgradeList = 516//会员等级
        const val suggestSave = 515//建议反馈
        const val reportReason = 514//获取举报理由
        const val reportSave = 513//用户举报
        const val noticePage = 512//消息分页列表
        const val noticeNotReadNums = 511//未读消息数量
        const val noticeRead = 510//消息已读
        const val contentGet = 509//获取动态(单条)详情
        const val missionCentre = 507//查询任务进度和完成情况
        const val giftWall = 508//查看礼物墙
        const val giftMsg = 506//查看礼物信息,礼物赠送和接受功能
        const val expandSearchWithFollow = 505//查询我关注的人发布的动态
        //===首页 广场===
        const val expendSetPayPassword = 204//设置支付密码
        const val expendUpdatePayPwd = 205 //修改支付密码
        const val expendcreate = 213 //google支付key
        //===国家范围===
        const val getAllCountry = 51 //所有国家
        /**
         * Same scheme one digit shorter: 5101 = 51 × 100 + 1, which matches no other id here.
         */
        const val getFiveCountry = 5101 //根据ip查询前五的国家
        const val bannerList = 52//获取轮播图
        const val channelList = 53//各个频道
        const val topicHot = 54//各类动态topic_id;0为全部
        const val topicByChannel = 55//根据频道ID获取动态
        const val topicNearby = 57//查看附近动态
        const val search = 56
        const val topTopicFocus = 58//查询首页顶部我关注的人
        const val topicLabelList = 61001 // 获取标签列表分页
        const val topicPageComment = 61201 // 动态评论分页列表 通过动态ID查询评论列表分页
        const val groupLabelList = 40601 // 获取群标签列表分页
        //===财富值 金币规则===
        const val expendRechargeList = 201 // 金币价格列表（个人钱包）
        const val expendGetGoldNum = 203//获取金币数量
        //===财富值 会员卡购买===
        const val expendMemberfree = 210//查询免费获得会员时长
        //===财富值 金币兑换魅力值===
        const val expendExchange = 202//兑换魅力值
        //===财富值 钻石购买礼物===
        const val expendExchangePage = 206 // 财富值金币兑换魅力值分页列表
        const val expendGiftPage = 207//获取礼物列表分页
        const val expendGiveGift = 208//赠送礼物
        //===财富值 金币消费明细===
        const val expendExpendPage = 209 // 金币消费分页列表
        //===粉丝===
        const val fansList = 301//查询粉丝列表
        const val fansExamineNews = 302//更新互相关注消息阅读状态
        const val fansSetBlack = 303//拉黑互关好友
        const val fansAddByUId = 304//添加对方为好友
        const val fansSetDisturb = 305//给对方设置信息免打扰
        const val fansGetByFaId = 306 // 查看远光灯列表
        const val fansHistoryToOne = 307//查看和某人的聊天信息
        const val fansSendMessageToOne = 308//给对方发送信息
        const val fansPageNews = 314 // 互相关注分页列表 获取互相关注分页列表（关注，粉丝）
        const val fansSumFocus = 30601 // 获取积累关注的人数
        const val fansGetTopicByUserId = 30602 // 查看关注人粉丝
        //===关注===
        const val focusListFocusMe = 310 // 查看有谁关注我
        const val focusListFocusMeAdd = 309 // 添加关注
        const val focusListMyFocus = 311 // 我关注的人
        /**
         * Has the same label as focusListFocusMeAdd but a different value (313, not 309), so the
         * two stay separate ids.
         */
        const val focusAddOne = 313 // 添加关注
        const val focusDelFocus = 312 // 删除关注
        //===帖子===
        const val topicZan = 619
        const val topicTalk = 615//给动态添加评论
        const val topicTalkByComment = 612//回复评论
        const val topicCommentDetail = 613 // 动态评论详情
        const val topicMsgs = 611 // 批量获取动态详情
        const val topicAddShareNum = 617 // 分享动态
        const val topicReadNum = 620 // 看帖数量
        const val topicDetail = 610 // 动态详情
        const val topicDelete = 609 // 删除动态
        const val topicDelTalks = 614 // 删除动态评论
        const val topicZanByComment = 616 // 评论点赞、取消点赞
        const val topicPublish = 618 // 发布新动态
        const val topicupdateInteract = 621 // 修改动态互动设置
        const val topicsetTopShow = 1004 // 修改动态是否在附近展示和首页热门展示
        const val topiccancelRedDot = 1003 // 消除红点提醒
        /**
         * 1001–1011 form one numeric block whose members are spread over the oauth, topic,
         * treehole, group and rank sections; 1012 is the next unused value in it.
         */
        const val topicredDot = 1002// 动态消息红点提醒
        //===单聊 树洞===
        const val treeHoldAdd = 602//添加树洞信息
        const val treeholeRespond = 606//回复树洞信息
        const val treeholeSendMessage = 608//为树洞朋友发送信息
        const val treeholetreeHoleSession = 1006//换一换树洞
        const val treeholesendMessage = 1007  // 点击私信信息
        const val treeholeuplodaOssVoice = 1008  //上传树洞语音
        const val treeholePageByAccount = 605//根据账号获取分页数据
        const val treeholeBack = 604//给树洞发送广播
        const val treeholeRandom = 603//获取一个随机树洞，用于加入树洞
        const val treeholeDeleteAll = 607//树洞列表功能：删除记录
        //===群聊===
        const val groupJoin = 401//申请加入群组
        const val groupUpdateEnterType = 420//更新入群方式
        const val groupCreate = 402//创建群
        const val groupSearch = 403//搜索群
        const val groupSetBlack = 404//拉黑群成员
        const val groupSetDisturb = 405//给群成员设置免打扰
        const val groupGetByUserId = 406//获取群组信息
        const val groupUpdateInfo = 407//管理员更新群组信息
        const val groupPage = 408//群分页列表
        const val groupSendMessageToGroup = 409//发消息到群组
        const val groupUsers = 410//查看群用户列表
        const val groupMyGroups = 411//我加入的分页列表
        const val groupApplyCount = 413//查询申请入群的数量
        const val groupApplyPage = 412//查询申请入群的分页列表
        const val groupAddAdmin = 414//添加管理员
        const val groupRemoveAdmin = 425//移除管理员
        const val groupRemoveGag = 415//解除群成员禁言
        const val groupBlackPage = 416//查看群黑名单
        const val groupGroupHistory = 417//查看群聊天记录
        const val groupGetDetail = 418  //获取群组详情
        const val groupMyJoinGroups = 419//我加的群
        const val groupAddGag = 421//群成员禁言
        const val groupCreateJoin = 422//创建加入群
        /**
         * 41801 = 418 × 100 + 1, sharing its base with groupGetDetail.
         */
        const val groupEliminate = 41801 // 清除群记录
        const val grouponlineUsers = 41001
        const val groupexit = 1005  // 退出群聊
        const val groupJoinApply = 423 //群审核列表
        const val groupBathRemoveBlack = 424 //批量拉黑
        const val groupSetSilence = 426//标记为静默群组
        const val groupgetGroupIdByTid = 427//根据Tid获取group_id
        const val groupdismiss = 428//解散群
        const val groupupdateSpokeType = 1011//修改群发言方式
        //===支付===
        const val expendgooglepayPallBack = 212//google支付回调
        //===付费===
        const val expendBuyTreeHoleNum = 211//购买树洞次数
        //===游客模式===
        const val expendgiftWall = 20701 // 查看礼物墙
        //===oauth===
        const val oauthauthorize = 1001//oauth授权
    }
}
