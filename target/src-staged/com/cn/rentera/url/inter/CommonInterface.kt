package com.cn.rentera.url.inter

import com.google.gson.JsonElement

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * CommonInterface
 */
interface CommonInterface {

    /**
     * 校验邮箱
     */
    @POST("api/account/checkEmail")
    @FormUrlEncoded
    fun accountcheckEmail(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 修改邮箱
     */
    @POST("api/account/updateEmail")
    @FormUrlEncoded
    fun accountupdateEmail(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 检测版本
     */
    @POST("api/app/version/getNewAndroid")
    @FormUrlEncoded
    fun getNewAndroid(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 魅力榜
     */
    @POST("api/rank/charmRank")
    @FormUrlEncoded
    fun rankCharmRank(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群宝藏榜
     */
    @POST("api/rank/groupTreasureRank")
    @FormUrlEncoded
    fun rankGroupTreasureRank(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 宝藏榜
     */
    @POST("api/rank/treasureRank")
    @FormUrlEncoded
    fun rankTreasureRank(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我的魅力榜
     */
    @POST("api/rank/myCharmRank")
    @FormUrlEncoded
    fun rankmyCharmRank(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我的宝藏榜
     */
    @POST("api/rank/myTreasureRank")
    @FormUrlEncoded
    fun rankmyTreasureRank(@FieldMap map: Map<String, String>): Observable<JsonElement>
}
