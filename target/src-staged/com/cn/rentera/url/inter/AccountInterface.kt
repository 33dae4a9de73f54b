package com.cn.rentera.url.inter

import com.google.gson.JsonElement

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * AccountRequestInterface
 */
interface AccountInterface {

    /**
     * 部落-请求APP授权码
     */
    @POST("api/account/authorizeAPP")
    @FormUrlEncoded
    fun authorizeAPP(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 获取手机注册验证码
     */
    @POST("api/account/code")
    @FormUrlEncoded
    fun code(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 找回密码
     */
    @POST("api/account/find")
    @FormUrlEncoded
    fun find(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 邮箱注册
     */
    @POST("api/account/emailRegister")
    @FormUrlEncoded
    fun emailRegister(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 登陆
     */
    @POST("api/account/login")
    @FormUrlEncoded
    fun login(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 登出
     */
    @POST("api/account/logout")
    @FormUrlEncoded
    fun logout(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 密码重置
     */
    @POST("api/account/updatePwd")
    @FormUrlEncoded
    fun updatePwd(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 获取普通登录信息
     */
    @POST("api/account/getLoginMsg")
    @FormUrlEncoded
    fun accountgetLoginMsg(@FieldMap map: Map<String, String>): Observable<JsonElement>
}
