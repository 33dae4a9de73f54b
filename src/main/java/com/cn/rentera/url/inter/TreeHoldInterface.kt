/*
 * Declares the Retrofit endpoints for tree-hole posts and topics: sessions, voice upload, replies,
 * random fetch and throw-back, publishing, per-account lists, deletion, type and label lists,
 * red-dot state, likes, shares, details, comments and interaction settings. Form-encoded methods
 * send a String map as form fields, and the Multipart ones send each map entry as a part named by
 * its key. Each call returns an Observable of a raw JsonElement, and Retrofit's RxJava2
 * Observables are cold, so nothing is sent until something subscribes. treeholesendMessage and
 * treeholeSendMessage differ only in the case of one letter, and both post to
 * api/treehole/sendMessage.
 */
package com.cn.rentera.url.inter

import com.google.gson.JsonElement
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface TreeHoldInterface {

    //消息页面
    @FormUrlEncoded
    @POST("api/treehole/treeHoleSession")
    fun treeholetreeHoleSession(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //发单音频文件
    @Multipart
    @POST("api/treehole/uplodaOssVoice")
    fun treeholeuplodaOssVoice(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<JsonElement>

    //回复树洞
    @FormUrlEncoded
    @POST("api/treehole/respond")
    fun treeholeRespond(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //获取消息详情
    @FormUrlEncoded
    @POST("api/treehole/sendMessage")
    fun treeholesendMessage(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //回复回复
    @FormUrlEncoded
    @POST("api/treehole/sendMessage")
    fun treeholeSendMessage(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //偷树洞
    @FormUrlEncoded
    @POST("api/treehole/random")
    fun treeholeRandom(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //丢回树洞
    @FormUrlEncoded
    @POST("api/treehole/back")
    fun treeholeBack(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //树洞发布
    @Multipart
    @POST("api/treehole/add")
    fun treeHoldAdd(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part part: MultipartBody.Part?): Observable<JsonElement>

    //已回复、丢回tab列表
    @FormUrlEncoded
    @POST("api/treehole/pageByAccount")
    fun treeholePageByAccount(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //我的树洞列表删除
    @FormUrlEncoded
    @POST("api/treehole/deleteAll")
    fun treeholeDeleteAll(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //树洞类型列表
    @FormUrlEncoded
    @POST("api/treehole/typeList")
    fun typeList(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //标签搜索
    @FormUrlEncoded
    @POST("api/topic/labelList")
    fun topicLabelList(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //消息小红点
    @FormUrlEncoded
    @POST("api/topic/redDot")
    fun topicredDot(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //取消小红点
    @FormUrlEncoded
    @POST("api/topic/cancelRedDot")
    fun topiccancelRedDot(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //设置是否在主页中显示话题
    @FormUrlEncoded
    @POST("api/topic/setTopShow")
    fun topicsetTopShow(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //话题发布
    @Multipart
    @POST("api/topic/publish")
    fun topicPublish(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<JsonElement>

    //详情删除
    @FormUrlEncoded
    @POST("api/topic/delete")
    fun topicDelete(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //话题点赞
    @FormUrlEncoded
    @POST("api/topic/zan")
    fun topicZan(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //内容分享添加
    @FormUrlEncoded
    @POST("api/topic/addShareNum")
    fun topicAddShareNum(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //话题详情
    @FormUrlEncoded
    @POST("api/topic/detail")
    fun topicDetail(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //查看评论
    @FormUrlEncoded
    @POST("api/topic/pageComment")
    fun topicPageComment(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论点赞
    @FormUrlEncoded
    @POST("api/topic/zanByComment")
    fun topicZanByComment(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论评论
    @FormUrlEncoded
    @POST("api/topic/talkByComment")
    fun topicTalkByComment(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论详情
    @FormUrlEncoded
    @POST("api/topic/commentDetail")
    fun topicCommentDetail(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论删除评论
    @FormUrlEncoded
    @POST("api/topic/delTalks")
    fun topicDelTalks(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //增加浏览次数
    @FormUrlEncoded
    @POST("api/topic/readNum")
    fun topicReadNum(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论内容
    @FormUrlEncoded
    @POST("api/topic/talk")
    fun topicTalk(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //评论列表
    @FormUrlEncoded
    @POST("api/topic/msgs")
    fun topicMsgs(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //更新互动设置
    @FormUrlEncoded
    @POST("api/topic/updateInteract")
    fun topicupdateInteract(@FieldMap params: Map<String, String>): Observable<JsonElement>

}
