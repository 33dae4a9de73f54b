package com.cn.rentera.url.http

import com.google.gson.JsonElement

import io.reactivex.Observable

/**
 * API请求相关的bean
 */
class ApiBean {
    /**
     * Null until setValue runs; setValue always replaces both fields together.
     */
    var observable: Observable<JsonElement>? = null//请求API的回调对象
    var urlId: Int = 0//API请求对应的ID

    /**
     * API设值
     * @param observable
     * @param urlId
     */
    fun setValue(observable: Observable<JsonElement>, urlId: Int) {
        this.observable = observable
        this.urlId = urlId
    }
}
