package com.cn.rentera.url.api

/**
 * These paths are spending, recharge, gift and gold exchange endpoints. The create and
 * googlepayPallback paths serve the order and Google payment callback flow.
 */
public interface ExpenseApi {

    /**
     * expendgiftWall points under api/account/expand, not api/expend, and holds the same value as
     * MessageApi.giftWall.
     */
    companion object{

        //礼物墙，礼物榜单
        public const val expendgiftWall = "api/account/expand/giftWall"

        // 创建订单
        public const val expendcreate = "api/expend/create"

        // 谷歌回调
        public const val expendgooglepayPallBack = "api/expend/googlepayPallback"

        // 充值列表
        public const val expendRechargeList = "api/expend/rechargeList"

        //赠送礼物
        public const val expendGiveGift = "api/expend/giveGift"

        //获取礼物消息
        public const val expendGiftPage = "api/expend/giftPage"

        //黄金兑换
        public const val expendExchange = "api/expend/exchange"

        //黄金兑换记录
        public const val expendExchangePage = "api/expend/exchangePage"

        //消耗记录
        public const val expendExpendPage = "api/expend/expendPage"

        //购买树洞数量
        public const val expendBuyTreeHoleNum = "api/expend/buyTreeHoleNum"

        //获取用户金币数量
        public const val expendGetGoldNum = "api/expend/getGoldNum"

        //分享免费领取黄金
        public const val expendMemberfree = "api/expend/memberfree"

        //设置交易密码
        public const val expendSetPayPassword = "api/expend/setPayPassword"

        //修改交易密码
        public const val expendUpdatePayPwd = "api/expend/updatePayPwd"
    }
}
