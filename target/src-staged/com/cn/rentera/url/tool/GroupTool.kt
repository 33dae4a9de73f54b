package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.GroupInterface
import com.rentera.frame.url.listener.HttpRequestListener
import com.google.gson.JsonElement

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Wraps every group endpoint of GroupInterface in the same three steps. Each method builds the
 * request Observable, hands it to the listener's doPost with an integer code, and returns this. No
 * two methods in this file use the same code. Keep any new code distinct from these, and from
 * 51–58 and 5101 used by IndexTool with the same listener type, so no two requests are posted
 * under one number.
 */
class GroupTool (var inter: GroupInterface, var listener: HttpRequestListener) {

    /**
     * Passes params through as string key/value pairs under code 401.
     */
    fun groupJoin(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupJoin(params)
        if(listener != null)
            // !! turns a null result from inter into a NullPointerException at this point, so
            // doPost is never reached with a null Observable.
            listener.doPost(401, observable!!)
        // Returning this allows chained calls on one instance, e.g.
        // tool.groupJoin(a).groupSearch(b).
        return this
    }

    /**
     * Takes RequestBody values instead of plain strings; groupUpdateInfo (407) is the only other
     * method here with that parameter type. Code 402.
     */
    fun groupCreate(params:Map<String, RequestBody>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupCreate(params)
        if(listener != null)
            listener.doPost(402, observable!!)
        return this
    }



    fun groupSearch(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupSearch(params)
        if(listener != null)
            listener.doPost(403, observable!!)
        return this
    }

    fun groupSetBlack(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupSetBlack(params)
        if(listener != null)
            listener.doPost(404, observable!!)
        return this
    }

    fun groupSetDisturb(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupSetDisturb(params)
        if(listener != null)
            listener.doPost(405, observable!!)
        return this
    }

    fun groupGetByUserId(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupGetByUserId(params)
        if(listener != null)
            listener.doPost(406, observable!!)
        return this
    }

    /**
     * 40601 is 406 with 01 appended, which keeps it outside the 401–428 run while placing it next
     * to groupGetByUserId's code. 41001 and 41801 below are built the same way from 410 and 418.
     */
    fun groupLabelList(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupLabelList(params)
        if(listener != null)
            listener.doPost(40601, observable!!)
        return this
    }

    /**
     * Second RequestBody-based method besides groupCreate; code 407.
     */
    fun groupUpdateInfo(params:Map<String, RequestBody>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupUpdateInfo(params)
        if(listener != null)
            listener.doPost(407, observable!!)
        return this
    }

    fun groupPage(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupPage(params)
        if(listener != null)
            listener.doPost(408, observable!!)
        return this
    }


    fun groupSendMessageToGroup(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupSendMessageToGroup(params)
        if(listener != null)
            listener.doPost(409, observable!!)
        return this
    }

    fun groupUsers(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupUsers(params)
        if(listener != null)
            listener.doPost(410, observable!!)
        return this
    }

    /**
     * 41001 is 410 (groupUsers) with 01 appended; see groupLabelList.
     */
    fun grouponlineUsers(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.grouponlineUsers(params)
        if(listener != null)
            listener.doPost(41001, observable!!)
        return this
    }


    fun groupMyGroups(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupMyGroups(params)
        if(listener != null)
            listener.doPost(411, observable!!)
        return this
    }

    fun groupApplyPage(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupApplyPage(params)
        if(listener != null)
            listener.doPost(412, observable!!)
        return this
    }

    fun groupApplyCount(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupApplyCount(params)
        if(listener != null)
            listener.doPost(413, observable!!)
        return this
    }

    fun groupAddAdmin(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupAddAdmin(params)
        if(listener != null)
            listener.doPost(414, observable!!)
        return this
    }


    fun groupRemoveGag(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupRemoveGag(params)
        if(listener != null)
            listener.doPost(415, observable!!)
        return this
    }

    fun groupBlackPage(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupBlackPage(params)
        if(listener != null)
            listener.doPost(416, observable!!)
        return this
    }

    fun groupGroupHistory(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupGroupHistory(params)
        if(listener != null)
            listener.doPost(417, observable!!)
        return this
    }


    fun groupGetDetail(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupGetDetail(params)
        if(listener != null)
            listener.doPost(418, observable!!)
        return this
    }

    /**
     * 41801 is 418 (groupGetDetail) with 01 appended.
     */
    fun groupEliminate(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupEliminate(params)
        if(listener != null)
            listener.doPost(41801, observable!!)
        return this
    }

    fun groupMyJoinGroups(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupMyJoinGroups(params)
        if(listener != null)
            listener.doPost(419, observable!!)
        return this
    }

    fun groupUpdateEnterType(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupUpdateEnterType(params)
        if(listener != null)
            listener.doPost(420, observable!!)
        return this
    }

    fun groupAddGag(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupAddGag(params)
        if(listener != null)
            listener.doPost(421, observable!!)
        return this
    }

    fun groupCreateJoin(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupCreateJoin(params)
        if(listener != null)
            listener.doPost(422, observable!!)
        return this
    }

    fun groupJoinApply(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupJoinApply(params)
        if(listener != null)
            listener.doPost(423, observable!!)
        return this
    }

    fun groupBathRemoveBlack(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupBathRemoveBlack(params)
        if(listener != null)
            listener.doPost(424, observable!!)
        return this
    }


    fun groupRemoveAdmin(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupRemoveAdmin(params)
        if(listener != null)
            listener.doPost(425, observable!!)
        return this
    }

    fun groupSetSilence(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupSetSilence(params)
        if(listener != null)
            listener.doPost(426, observable!!)
        return this
    }


    fun groupgetGroupIdByTid(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupgetGroupIdByTid(params)
        if(listener != null)
            listener.doPost(427, observable!!)
        return this
    }


    fun groupdismiss(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupdismiss(params)
        if(listener != null)
            listener.doPost(428, observable!!)
        return this
    }

    /**
     * 1005 lies outside the 4xx range used by the other group calls, yet stays distinct from every
     * code in this file.
     */
    fun groupexit(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupexit(params)
        if(listener != null)
            listener.doPost(1005, observable!!)
        return this
    }

    /**
     * 1011, like 1005, sits outside the 401–428 range and collides with no other code here.
     */
    fun groupupdateSpokeType(params:MutableMap<String, String>): GroupTool {
        var observable: Observable<JsonElement>? = null
        if(inter != null )
            observable = inter.groupupdateSpokeType(params)
        if(listener != null)
            listener.doPost(1011, observable!!)
        return this
    }

    private fun GroupTool() {}
}
