package com.cn.rentera.url.inter

import com.google.gson.JsonElement
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * 消息
 */
interface MessageInterface {

    //用户编辑界面
    @Multipart
    @POST("api/account/expand/updateInfo")
    fun updateInfo(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<JsonElement>

    //完善信息
    @FormUrlEncoded
    @POST("api/account/expand/completeInfo")
    fun completeInfo(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //他的主页
    @FormUrlEncoded
    @POST("api/account/expand/getUserInfo")
    fun getUserInfo(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //他的等级特权
    @FormUrlEncoded
    @POST("api/account/expand/grade")
    fun expandgrade(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //他的等级总列表
    @FormUrlEncoded
    @POST("api/account/expand/gradeList")
    fun accountexpandgradeList(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //礼物消息
    @FormUrlEncoded
    @POST("api/account/expand/giftMsg")
    fun giftMsg(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //当前位置
    @FormUrlEncoded
    @POST("api/account/expand/currentPosition")
    fun currentPosition(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //已关注用户搜索
    @FormUrlEncoded
    @POST("api/account/expand/searchWithFollow")
    fun expandSearchWithFollow(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //任务中心
    @FormUrlEncoded
    @POST("api/account/expand/missionCentre")
    fun missionCentre(@FieldMap params: Map<String, String>): Observable<JsonElement>


    //我的礼物墙
    @FormUrlEncoded
    @POST("api/account/expand/giftWall")
    fun giftWall(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //意见反馈
    @FormUrlEncoded
    @POST("api/suggest/save")
    fun suggestSave(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //举报原因
    @FormUrlEncoded
    @POST("api/report/reason")
    fun reportReason(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //保存举报信息
    @FormUrlEncoded
    @POST("api/report/save")
    fun reportSave(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //获取接口详情
    @FormUrlEncoded
    @POST("api/content/get")
    fun contentGet(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //百宝箱获取未读消息数量
    @FormUrlEncoded
    @POST("api/notice/notReadNums")
    fun noticeNotReadNums(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //公告列表
    @FormUrlEncoded
    @POST("api/notice/page")
    fun noticePage(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //已读公告
    @FormUrlEncoded
    @POST("api/notice/read")
    fun noticeRead(@FieldMap params: Map<String, String>): Observable<JsonElement>

}
