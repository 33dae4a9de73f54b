package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.MessageInterface
import com.rentera.frame.url.listener.HttpRequestListener
import com.google.gson.JsonElement
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Wraps each MessageInterface call and hands the resulting Observable to the listener with a fixed
 * request code, so the listener can tell replies apart by code. Every method returns this so calls
 * can be chained.
 */
class MessageTool(
    inter: MessageInterface,
    listener: HttpRequestListener,
) {
    /**
     * Both fields are mutable and nullable. If listener is null, a call sends nothing and does not
     * throw, because the doPost arguments are never evaluated. If inter is null while listener is
     * set, the !! throws NullPointerException.
     */
    var inter: MessageInterface? = inter
    var listener: HttpRequestListener? = listener

    /**
     * Each method's code must stay distinct from the others passed to the same listener, or their
     * replies cannot be told apart.
     */
    fun currentPosition(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.currentPosition(params)
        listener?.doPost(501, observable!!)
        return this
    }

    fun getUserInfo(params: Map<String, String>): MessageTool {
        val userInfo: Observable<JsonElement>? = inter?.getUserInfo(params)
        listener?.doPost(502, userInfo!!)
        return this
    }

    fun updateInfo(params: Map<String, RequestBody>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.updateInfo(params)
        listener?.doPost(503, observable!!)
        return this
    }

    fun completeInfo(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.completeInfo(params)
        listener?.doPost(504, observable!!)
        return this
    }

    fun expandSearchWithFollow(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.expandSearchWithFollow(params)
        listener?.doPost(505, observable!!)
        return this
    }

    fun giftMsg(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.giftMsg(params)
        listener?.doPost(506, observable!!)
        return this
    }

    fun missionCentre(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.missionCentre(params)
        listener?.doPost(507, observable!!)
        return this
    }
    fun expandgrade(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.expandgrade(params)
        // 508_01 is the integer 50801, since underscores are only digit separators, so it does not
        // collide with giftWall's 508.
        listener?.doPost(508_01, observable!!)
        return this
    }

    fun giftWall(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.giftWall(params)
        listener?.doPost(508, observable!!)
        return this
    }

    fun contentGet(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.contentGet(params)
        listener?.doPost(509, observable!!)
        return this
    }

    fun noticeRead(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.noticeRead(params)
        listener?.doPost(510, observable!!)
        return this
    }

    fun noticeNotReadNums(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.noticeNotReadNums(params)
        listener?.doPost(511, observable!!)
        return this
    }

    fun noticePage(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.noticePage(params)
        listener?.doPost(512, observable!!)
        return this
    }

    fun reportSave(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.reportSave(params)
        listener?.doPost(513, observable!!)
        return this
    }

    fun reportReason(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.reportReason(params)
        listener?.doPost(514, observable!!)
        return this
    }

    fun suggestSave(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.suggestSave(params)
        listener?.doPost(515, observable!!)
        return this
    }

    fun accountexpandgradeList(params: Map<String, String>): MessageTool {
        val observable: Observable<JsonElement>? = inter?.accountexpandgradeList(params)
        listener?.doPost(516, observable!!)
        return this
    }

    private fun MessageTool() {}
}
