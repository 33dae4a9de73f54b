package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.OtherInterface
import com.rentera.frame.url.listener.HttpRequestListener
import com.google.gson.JsonElement
import io.reactivex.Observable

/**
第三方
 */
class OtherTool(
        inter: OtherInterface,
        listener: HttpRequestListener,
) {
    var inter: OtherInterface? = inter
    var listener: HttpRequestListener? = listener

  /**
   * Code 1001 tags this reply for the listener. With inter null and listener set, the !! throws
   * NullPointerException.
   */
  fun oauthauthorize(params:Map<String, String>): OtherTool {
        val observable: Observable<JsonElement>? = inter?.oauthauthorize(params)
        listener?.doPost(1001, observable!!)
        return this
    }

    private fun AccountTool() {}
}
