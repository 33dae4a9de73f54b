package com.cn.rentera.url.inter

import com.google.gson.JsonElement

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * ExpenseRequestInterface
 */
interface ExpenseInterface {

    /**
     * 购买树洞次数
     */
    @POST("api/expend/buyTreeHoleNum")
    @FormUrlEncoded
    fun expendBuyTreeHoleNum(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /***
     * 宝石兑换
     */
    @POST("api/expend/exchange")
    @FormUrlEncoded
    fun expendExchange(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 宝石兑换列表
     */
    @POST("api/expend/exchangePage")
    @FormUrlEncoded
    fun expendExchangePage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 奖励明细
     */
    @POST("api/expend/expendPage")
    @FormUrlEncoded
    fun expendExpendPage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 余额查询
     */
    @POST("api/expend/getGoldNum")
    @FormUrlEncoded
    fun expendGetGoldNum(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 礼物列表
     */
    @POST("api/expend/giftPage")
    @FormUrlEncoded
    fun expendGiftPage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 送礼物
     */
    @POST("api/expend/giveGift")
    @FormUrlEncoded
    fun expendGiveGift(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 获取免费会员
     */
    @POST("api/expend/memberfree")
    @FormUrlEncoded
    fun expendMemberfree(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 金币充值列表
     */
    @POST("api/expend/rechargeList")
    @FormUrlEncoded
    fun expendRechargeList(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 第一次设置支付密码
     */
    @POST("api/expend/setPayPassword")
    @FormUrlEncoded
    fun expendSetPayPassword(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 更新支付密码
     */
    @POST("api/expend/updatePayPwd")
    @FormUrlEncoded
    fun expendUpdatePayPwd(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 充值
     */
    @POST("api/expend/create")
    @FormUrlEncoded
    fun expendcreate(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 扩展-礼物墙
     */
    @POST("api/account/expand/giftWall")
    @FormUrlEncoded
    fun expendgiftWall(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 谷歌支付异步回调：
     */
    @POST("api/expend/googlepayPallback")
    @FormUrlEncoded
    fun expendgooglepayPallBack(@FieldMap map: Map<String, String>): Observable<JsonElement>

}
