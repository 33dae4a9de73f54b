package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.ExpenseInterface
import com.rentera.frame.url.listener.HttpRequestListener

/**
 * Each method builds its call from inter and posts it to the listener with a request code of its
 * own (201 to 213, plus 20701). It then returns this, so calls can be chained.
 */
class ExpenseTool {
    var inter: ExpenseInterface?=null
    var listener: HttpRequestListener?=null

    /**
     * Both arguments must be non-null here, but the properties stay public and nullable, so either
     * can be set to null afterwards.
     */
    constructor(inter:ExpenseInterface,listener: HttpRequestListener){
        this.inter=inter
        this.listener=listener
    }

    //充值-页面数据
    public fun expendRechargeList(params: Map<String, String>): ExpenseTool{
        // If inter is null, call is null and call!! throws NullPointerException, but only while a
        // listener is set. With no listener the call is built and never posted. Every method below
        // follows this pattern.
        val call=inter?.expendRechargeList(params)
        if(listener!=null){
            listener!!.doPost(201, call!!)
        }
        return this
    }

    //绑定金币账号/充值
    public fun expendExchange(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendExchange(params)
        if(listener!=null){
            listener!!.doPost(202, call!!)
        }
        return this
    }

    //获取金币账号/是否设置支付密码了
    public fun expendGetGoldNum(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendGetGoldNum(params)
        if(listener!=null){
            listener!!.doPost(203, call!!)
        }
        return this
    }

    //设置提现密码
    public fun expendSetPayPassword(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendSetPayPassword(params)
        if(listener!=null){
            listener!!.doPost(204, call!!)
        }
        return this
    }

    //修改提现了密码
    public fun expendUpdatePayPwd(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendUpdatePayPwd(params)
        if(listener!=null){
            listener!!.doPost(205, call!!)
        }
        return this
    }

    //可兑换金额列表
    public fun expendExchangePage(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendExchangePage(params)
        if(listener!=null){
            listener!!.doPost(206, call!!)
        }
        return this
    }

    //送礼界面礼物列表
    public fun expendGiftPage(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendGiftPage(params)
        if(listener!=null){
            listener!!.doPost(207, call!!)
        }
        return this
    }

    //礼物墙
    public fun expendgiftWall(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendgiftWall(params)
        if(listener!=null){
            // 20701 breaks the 201 to 213 run. No other method here uses it, so a new code must
            // avoid it as well as 201 to 213.
            listener!!.doPost(20701, call!!)
        }
        return this
    }

    //多人送礼
    public fun expendGiveGift(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendGiveGift(params)
        if(listener!=null){
            listener!!.doPost(208, call!!)
        }
        return this
    }

    //消费记录
    public fun expendExpendPage(params: Map<String, String>): ExpenseTool{
        val call=inter?.expendExpendPage(params)
        if(listener!=null){
            listener!!.doPost(209, call!!)
        }
        return this
    }

    //会员相关请求
    public fun expendMemberfree(params: Map<String, String>): ExpenseTool {
        val call=inter?.expendMemberfree(params)
        if(listener!=null){
            listener!!.doPost(210, call!!)
        }
        return this
    }

    //购买树洞次数
    public fun expendBuyTreeHoleNum(params: Map<String, String>): ExpenseTool{
        val call=inter?.expendBuyTreeHoleNum(params)
        if(listener!=null){
            listener!!.doPost(211, call!!)
        }
        return this
    }

    //谷歌支付回调
    public fun expendgooglepayPallBack(params: Map<String, String>): ExpenseTool{
        val call=inter?.expendgooglepayPallBack(params)
        if(listener!=null){
            listener!!.doPost(212,call!!)
        }
        return this
    }

    //订单创建
    public fun expendcreate(params: Map<String, String>): ExpenseTool{
        val call=inter?.expendcreate(params)
        if (listener!=null){
            listener!!.doPost(213,call!!)
        }
        return this
    }

    private fun ExpenseTool() {}
}
