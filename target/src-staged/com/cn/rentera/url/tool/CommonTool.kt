package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.CommonInterface
import com.rentera.frame.url.listener.HttpRequestListener

/**
 * This follows the AccountTool pattern with codes 101 to 106, 1009 and 1010, which do not overlap
 * AccountTool's 1 to 8. If both tools share a listener, a new method needs a code unused by
 * either.
 */
class CommonTool(inter: CommonInterface, listener: HttpRequestListener) {
    var inter: CommonInterface? = inter
    var listener: HttpRequestListener? = listener

    //获取Android最新版本
    fun getNewAndroid(params: Map<String, String>): CommonTool {
        val getNewAndroid = inter?.getNewAndroid(params)
        // A nulled inter throws NullPointerException here only while listener is non-null;
        // otherwise nothing is posted and no error is raised.
        listener?.doPost(101, getNewAndroid ?: throw NullPointerException())
        return this
    }

    //魅力排行榜
    fun rankCharmRank(params: Map<String, String>): CommonTool {
        val rankCharmRank = inter?.rankCharmRank(params)
        listener?.doPost(102, rankCharmRank ?: throw NullPointerException())
        return this
    }

    //宝藏之星排行榜
    fun rankTreasureRank(params: Map<String, String>): CommonTool {
        val rankTreasureRank = inter?.rankTreasureRank(params)
        listener?.doPost(103, rankTreasureRank ?: throw NullPointerException())
        return this
    }

    //宝藏团排行榜
    fun rankGroupTreasureRank(params: Map<String, String>): CommonTool {
        val rankGroupTreasureRank = inter?.rankGroupTreasureRank(params)
        listener?.doPost(104, rankGroupTreasureRank ?: throw NullPointerException())
        return this
    }

    //检查邮箱
    fun accountcheckEmail(params: Map<String, String>): CommonTool {
        val emailcheckEmail = inter?.accountcheckEmail(params)
        listener?.doPost(105, emailcheckEmail ?: throw NullPointerException())
        return this
    }

    //绑定邮箱
    fun accountupdateEmail(params: Map<String, String>): CommonTool {
        val updateEmail = inter?.accountupdateEmail(params)
        listener?.doPost(106, updateEmail ?: throw NullPointerException())
        return this
    }

    //我的魅力榜
    fun rankmyCharmRank(params: Map<String, String>): CommonTool {
        val myCharmRank = inter?.rankmyCharmRank(params)
        listener?.doPost(1009, myCharmRank ?: throw NullPointerException())
        return this
    }

    //我的宝藏榜
    fun rankmyTreasureRank(params: Map<String, String>): CommonTool {
        val myTreasureRank = inter?.rankmyTreasureRank(params)
        listener?.doPost(1010, myTreasureRank ?: throw NullPointerException())
        return this
    }
}
