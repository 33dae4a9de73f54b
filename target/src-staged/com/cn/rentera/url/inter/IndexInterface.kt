package com.cn.rentera.url.inter

import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Each call posts the map as form fields and returns the raw JSON tree, so parsing is left to the
 * caller. The returned Observable is cold: nothing is sent until it is subscribed, and each new
 * subscription sends the request again.
 */
interface IndexInterface {
    //可加入频道列表
    @FormUrlEncoded
    @POST("api/top/channelList")
    fun channelList(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //广告
    @FormUrlEncoded
    @POST("api/top/bannerList")
    fun bannerList(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //搜索
    @FormUrlEncoded
    @POST("api/top/search")
    fun search(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //热门话题
    @FormUrlEncoded
    @POST("api/top/topicHot")
    fun topicHot(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //关注话题
    @FormUrlEncoded
    @POST("api/top/topicFocus")
    fun topTopicFocus(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //我的频道话题
    @FormUrlEncoded
    @POST("api/top/topicByChannel")
    fun topicByChannel(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //附近话题
    @FormUrlEncoded
    @POST("api/top/topicNearby")
    fun topicNearby(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //所有地区
    @FormUrlEncoded
    @POST("api/region/getAllCountry")
    fun getAllCountry(@FieldMap params: Map<String, String>): Observable<JsonElement>

    //五个常用地区
    @FormUrlEncoded
    @POST("api/region/getFiveCountry")
    fun getFiveCountry(@FieldMap params: Map<String, String>): Observable<JsonElement>


}
