package com.cn.rentera.url.inter

import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Sent as GET with the map as query parameters; the trailing slash is kept.
 */
interface OtherInterface {


    //登录跳板
    @GET("oauth/authorize/")
    fun oauthauthorize(@QueryMap params: Map<String, String>): Observable<JsonElement>
}
