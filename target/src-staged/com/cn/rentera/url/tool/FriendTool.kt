package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.FriendInterface
import com.rentera.frame.url.listener.HttpRequestListener

/**
 * 好友相关的接口请求
 */
class FriendTool {
    var inter: FriendInterface?=null
    var listener: HttpRequestListener?=null

    /**
     * Same pattern as ExpenseTool: each method posts its call under one code (301 to 314, plus
     * 30601 and 30602) and returns this for chaining. The properties stay public and nullable
     * after construction.
     */
    constructor(inter: FriendInterface,listener: HttpRequestListener){
        this.inter=inter
        this.listener=listener
    }

    //粉丝列表
    public fun fansList(params: Map<String, String>): FriendTool {
        // If inter has been set to null, call is null and call!! throws NullPointerException, but
        // only when a listener is set. Without a listener nothing is posted and the built call is
        // dropped.
        val call = inter?.fansList(params)
        if (listener != null) {
            listener!!.doPost(301, call!!)
        }
        return this
    }

    //粉丝审核申请消息
    public fun fansExamineNews(params: Map<String, String>): FriendTool {
        val call=inter?.fansExamineNews(params)
        if(listener!=null){
            listener!!.doPost(302, call!!)
        }
        return this
    }

    //粉丝加入黑名单或取消
    public fun fansSetBlack(params: Map<String, String>): FriendTool {
        val call=inter?.fansSetBlack(params)
        if(listener!=null){
            listener!!.doPost(303, call!!)
        }
        return this
    }

    //通过用户的id查询用户信息
    public fun fansAddByUId(params: Map<String, String>): FriendTool {
        val call=inter?.fansAddByUId(params)
        if(listener!=null){
            listener!!.doPost(304, call!!)
        }
        return this
    }

    //粉丝设置消息免打扰或取消
    public fun fansSetDisturb(params: Map<String, String>): FriendTool {
        val call=inter?.fansSetDisturb(params)
        if(listener!=null){
            listener!!.doPost(305, call!!)
        }
        return this
    }

    //通过faid查询粉丝信息
    public fun fansGetByFaId(params: Map<String, String>): FriendTool {
        val call=inter?.fansGetByFaId(params)
        if(listener!=null){
            listener!!.doPost(306, call!!)
        }
        return this
    }

    //用户的总关注量是多少
    public fun fansSumFocus(params: Map<String, String>): FriendTool {
        val call=inter?.fansSumFocus(params)
        if(listener!=null){
            // 30601 and 30602 lie outside the 301 to 314 run, placed between 306 and 307 in file
            // order. Each code in this class is used by exactly one method.
            listener!!.doPost(30601, call!!)
        }
        return this
    }

    //查询用户的话题
    fun fansGetTopicByUserId(params: Map<String, String>): FriendTool {
        // This method has no public modifier, but Kotlin members are public by default, so it is
        // as visible as the rest.
        val call = inter?.fansGetTopicByUserId(params)
        if (listener != null) {
            listener!!.doPost(30602, call!!)
        }
        return this
    }

    //和一个好友进行对话
    public fun fansHistoryToOne(params: Map<String, String>): FriendTool {
        val call=inter?.fansHistoryToOne(params)
        if(listener!=null){
            listener!!.doPost(307, call!!)
        }
        return this
    }

    //发送消息给一个好友
    public fun fansSendMessageToOne(params: Map<String, String>): FriendTool {
        val call=inter?.fansSendMessageToOne(params)
        if(listener!=null){
            listener!!.doPost(308, call!!)
        }
        return this
    }

    //新增的关注我的单位list
    public fun focusListFocusMeAdd(params: Map<String, String>): FriendTool {
        val call=inter?.focusListFocusMeAdd(params)
        if(listener!=null){
            listener!!.doPost(309, call!!)
        }
        return this
    }

    //关注我的单位list
    public fun focusListFocusMe(params: Map<String, String>): FriendTool {
        val call=inter?.focusListFocusMe(params)
        if(listener!=null){
            listener!!.doPost(310, call!!)
        }
        return this
    }

    //我关注单位list
    public fun focusListMyFocus(params: Map<String, String>): FriendTool {
        val call=inter?.focusListMyFocus(params)
        if(listener!=null){
            listener!!.doPost(311, call!!)
        }
        return this
    }

    //取消关注
    public fun focusDelFocus(params: Map<String, String>): FriendTool {
        val call=inter?.focusDelFocus(params)
        if(listener!=null){
            listener!!.doPost(312, call!!)
        }
        return this
    }

    //添加关注
    public fun focusAddOne(params: Map<String, String>): FriendTool {
        val call=inter?.focusAddOne(params)
        if(listener!=null){
            listener!!.doPost(313, call!!)
        }
        return this
    }

    //粉丝界面消息列表
    public fun fansPageNews(params: Map<String, String>): FriendTool {
        val call=inter?.fansPageNews(params)
        if(listener!=null){
            listener!!.doPost(314, call!!)
        }
        return this
    }

    private fun FriendTool() {}
}
