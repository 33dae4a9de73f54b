/*
 * Wraps a TreeHoldInterface and an HttpRequestListener so that each public method asks the
 * interface to build a request from its params and hands the result to the listener's doPost along
 * with a fixed integer code. The only state is the two references set in the constructor, and
 * every method returns this, so calls can be chained. The params maps are passed through
 * unchanged. The RequestBody-typed maps and the optional MultipartBody.Part carry multipart
 * content. No two methods here share a code.
 */
package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.TreeHoldInterface
import com.rentera.frame.url.listener.HttpRequestListener
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TreeHoldTool(inter: TreeHoldInterface, listener: HttpRequestListener) {
    /**
     * Both fields are nullable vars seeded from non-null constructor arguments, so callers can
     * reassign them, including to null. Every method below reacts the same way to that.
     */
    var inter: TreeHoldInterface? = inter
    /**
     * If listener is null, the interface call still runs and builds a request, but the safe call
     * skips doPost, so nothing is dispatched and no error is raised.
     */
    var listener: HttpRequestListener? = listener

    fun typeList(params: Map<String, String>): TreeHoldTool {
        // If inter is null, the safe call yields null and the !! on the next line throws a
        // NullPointerException before the listener is reached.
        val observable = inter?.typeList(params)
        // Code 601 opens a block that runs through 621, with two five-digit exceptions further
        // down.
        listener?.doPost(601, observable!!)
        return this
    }

    /**
     * 树洞 用户文会话
     */
    fun treeHoldAdd(params: Map<String, RequestBody>, part: MultipartBody.Part?): TreeHoldTool {
        // A null part is forwarded as is. The params values are RequestBody rather than String
        // because this call is multipart.
        val observable = inter?.treeHoldAdd(params, part)
        listener?.doPost(602, observable!!)

        return this
    }

    /**
     * 树洞 获取随机帖子
     */
    fun treeholeRandom(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholeRandom(params)
        listener?.doPost(603, observable!!)

        return this
    }

    /**
     * 树洞 回溯
     */
    fun treeholeBack(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholeBack(params)
        listener?.doPost(604, observable!!)
        return this
    }

    /**
     * 树洞 获取个人对话列表
     */
    fun treeholePageByAccount(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholePageByAccount(params)
        listener?.doPost(605, observable!!)
        return this
    }

    /**
     * 树洞 回复消息
     */
    fun treeholeRespond(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholeRespond(params)
        listener?.doPost(606, observable!!)
        return this
    }

    /**
     * 树洞 清空自己所有对话
     */
    fun treeholeDeleteAll(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholeDeleteAll(params)
        listener?.doPost(607, observable!!)
        return this
    }

    /**
     * 树洞 回复消息
     */
    fun treeholeSendMessage(params: Map<String, String>): TreeHoldTool {
        // The name differs from treeholesendMessage only in letter case. They are separate
        // interface calls with separate codes (608 here, 1007 there), so picking the wrong one
        // dispatches under the other code.
        val observable = inter?.treeholeSendMessage(params)
        listener?.doPost(608, observable!!)
        return this
    }

    /**
     * 删除动态
     */
    fun topicDelete(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicDelete(params)
        listener?.doPost(609, observable!!)
        return this
    }

    /**
     * 获取帖子详情
     */
    fun topicDetail(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicDetail(params)
        listener?.doPost(610, observable!!)
        return this
    }

    /**
     * 获取帖子标签
     */
    fun topicLabelList(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicLabelList(params)
        // 61001 is a separate code from 610, so a listener matching exactly on 610 will not pick
        // up this result.
        listener?.doPost(61001, observable!!)
        return this
    }

    /**
     * 消息中心列表
     */
    fun topicMsgs(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicMsgs(params)
        listener?.doPost(611, observable!!)
        return this
    }

    /**
     * 发布评论
     */
    fun topicTalkByComment(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicTalkByComment(params)
        listener?.doPost(612, observable!!)
        return this
    }

    /**
     * 查询所有的评论
     */
    fun topicPageComment(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicPageComment(params)
        // Likewise, 61201 is distinct from the 612 used by topicTalkByComment.
        listener?.doPost(61201, observable!!)
        return this
    }

    /**
     * 查询评论和回复
     */
    fun topicCommentDetail(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicCommentDetail(params)
        listener?.doPost(613, observable!!)
        return this
    }

    /**
     * 批量删除评论和回复
     */
    fun topicDelTalks(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicDelTalks(params)
        listener?.doPost(614, observable!!)
        return this
    }

    /**
     * 发布回复
     */
    fun topicTalk(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicTalk(params)
        listener?.doPost(615, observable!!)
        return this
    }

    /**
     * 评论点赞取消
     */
    fun topicZanByComment(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicZanByComment(params)
        listener?.doPost(616, observable!!)
        return this
    }

    /**
     * 分享数
     */
    fun topicAddShareNum(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicAddShareNum(params)
        listener?.doPost(617, observable!!)
        return this
    }

    /**
     * 发布帖子
     */
    fun topicPublish(params: Map<String, RequestBody>): TreeHoldTool {
        // Takes RequestBody values, so the caller must wrap plain fields as request bodies before
        // calling.
        val observable = inter?.topicPublish(params)
        listener?.doPost(618, observable!!)
        return this
    }

    /**
     * 点赞
     */
    fun topicZan(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicZan(params)
        listener?.doPost(619, observable!!)
        return this
    }

    /**
     * 访问数量
     */
    fun topicReadNum(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicReadNum(params)
        listener?.doPost(620, observable!!)
        return this
    }

    /**
     * Has no doc comment. It is dispatched under 621, the last code in the 6xx block.
     */
    fun topicupdateInteract(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicupdateInteract(params)
        listener?.doPost(621, observable!!)
        return this
    }

    /**
     * 点击我的消息 红点
     */
    fun topicredDot(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicredDot(params)
        // Codes switch to the 1000 range here. 1001 and 1005 are not used by any method in this
        // class.
        listener?.doPost(1002, observable!!)
        return this
    }

    /**
     * 清除未读信息
     */
    fun topiccancelRedDot(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topiccancelRedDot(params)
        listener?.doPost(1003, observable!!)
        return this
    }

    /**
     * 不感兴趣
     */
    fun topicsetTopShow(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.topicsetTopShow(params)
        listener?.doPost(1004, observable!!)
        return this
    }

    /**
     * 创建树洞会话
     */
    fun treeholetreeHoleSession(params: Map<String, String>): TreeHoldTool {
        // Uses 1006. Its sending counterpart, treeholesendMessage, uses 1007 and is a separate
        // call.
        val observable = inter?.treeholetreeHoleSession(params)
        listener?.doPost(1006, observable!!)
        return this
    }

    /**
     * 向树洞发送聊天信息
     */
    fun treeholesendMessage(params: Map<String, String>): TreeHoldTool {
        val observable = inter?.treeholesendMessage(params)
        listener?.doPost(1007, observable!!)
        return this
    }

    /**
     * 树洞上传语音消息
     */
    fun treeholeuplodaOssVoice(params: Map<String, RequestBody>): TreeHoldTool {
        // Like topicPublish, this takes RequestBody values, so the voice content must already be
        // wrapped as multipart parts.
        val observable = inter?.treeholeuplodaOssVoice(params)
        listener?.doPost(1008, observable!!)
        return this
    }

    private fun TreeHoldTool() {}
}
