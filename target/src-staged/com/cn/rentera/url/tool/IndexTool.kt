package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.IndexInterface
import com.rentera.frame.url.listener.HttpRequestListener
import com.google.gson.JsonElement

import io.reactivex.Observable

/**
 * Same pattern as GroupTool, applied to IndexInterface. Each call passes its Observable to doPost
 * with a fixed code and returns this for chaining. The codes here are 51–58 plus 5101, none shared
 * with GroupTool's 4xx, 4xx01, 1005 and 1011 codes.
 */
class IndexTool (var inter: IndexInterface, var listener: HttpRequestListener) {

    fun getAllCountry(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.getAllCountry(params)
        if(listener != null)
            // !! throws NullPointerException if getAllCountry returns null, so doPost only ever
            // receives a real Observable.
            listener.doPost(51, observable!!)
        return this
    }

    /**
     * 5101 is 51 (getAllCountry) with 01 appended, so the two country requests get separate codes.
     */
    fun getFiveCountry(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.getFiveCountry(params)
        if(listener != null)
            listener.doPost(5101, observable!!)
        return this
    }



    /**
     * Codes 52 through 58 below run in method order, one per endpoint.
     */
    fun bannerList(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.bannerList(params)
        if(listener != null)
            listener.doPost(52, observable!!)
        return this
    }


    fun channelList(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.channelList(params)
        if(listener != null)
            listener.doPost(53, observable!!)
        return this
    }


    fun topicHot(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.topicHot(params)
        if(listener != null)
            listener.doPost(54, observable!!)
        return this
    }

    fun topicByChannel(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.topicByChannel(params)
        if(listener != null)
            listener.doPost(55, observable!!)
        return this
    }

    fun search(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.search(params)
        if(listener != null)
            listener.doPost(56, observable!!)
        return this
    }

    fun topicNearby(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.topicNearby(params)
        if(listener != null)
            listener.doPost(57, observable!!)
        return this
    }

    fun topTopicFocus(params:MutableMap<String, String>): IndexTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.topTopicFocus(params)
        if(listener != null)
            listener.doPost(58, observable!!)
        return this
    }

    private fun AccountTool() {}
}
