package com.cn.rentera.url.inter

import com.google.gson.JsonElement

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * FriendRequestInterface
 */
interface FriendInterface {

    /**
     * 成为粉丝
     */
    @POST("api/fans/addByUId")
    @FormUrlEncoded
    fun fansAddByUId(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 审核消息
     */
    @POST("api/fans/examineNews")
    @FormUrlEncoded
    fun fansExamineNews(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我的粉丝
     */
    @POST("api/fans/getByFaId")
    @FormUrlEncoded
    fun fansGetByFaId(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 用户主页动态列表
     */
    @POST("api/fans/getTopicByUserId")
    @FormUrlEncoded
    fun fansGetTopicByUserId(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 单聊历史
     */
    @POST("api/fans/historyToOne")
    @FormUrlEncoded
    fun fansHistoryToOne(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 成为玩家、我的关注
     */
    @POST("api/fans/list")
    @FormUrlEncoded
    fun fansList(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 添加玩家信息
     */
    @POST("api/fans/pageNews")
    @FormUrlEncoded
    fun fansPageNews(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 发送消息
     */
    @POST("api/fans/sendMessageToOne")
    @FormUrlEncoded
    fun fansSendMessageToOne(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 设置或取消黑名单
     */
    @POST("api/fans/setBlack")
    @FormUrlEncoded
    fun fansSetBlack(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 消息免打扰设置
     */
    @POST("api/fans/setDisturb")
    @FormUrlEncoded
    fun fansSetDisturb(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 关注总数
     */
    @POST("api/fans/sumFocus")
    @FormUrlEncoded
    fun fansSumFocus(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 成为玩家
     */
    @POST("api/focus/addOne")
    @FormUrlEncoded
    fun focusAddOne(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 删除关注
     */
    @POST("api/focus/delFocus")
    @FormUrlEncoded
    fun focusDelFocus(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我关注的和关注我的
     */
    @POST("api/focus/listFocusMe")
    @FormUrlEncoded
    fun focusListFocusMe(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我关注的
     */
    @POST("api/focus/listFocusMeAdd")
    @FormUrlEncoded
    fun focusListFocusMeAdd(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我的关注列表
     */
    @POST("api/focus/listMyFocus")
    @FormUrlEncoded
    fun focusListMyFocus(@FieldMap map: Map<String, String>): Observable<JsonElement>
}
