package com.cn.rentera.url.inter

import com.google.gson.JsonElement

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * GroupRequstInterface
 */
interface GroupInterface {

    /**
     * 添加管理员
     */
    @POST("api/group/addAdmin")
    @FormUrlEncoded
    fun groupAddAdmin(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群禁言
     */
    @POST("api/group/addGag")
    @FormUrlEncoded
    fun groupAddGag(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 请求申请列表数量
     */
    @POST("api/group/applyCount")
    @FormUrlEncoded
    fun groupApplyCount(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 请求申请列表
     */
    @POST("api/group/applyPage")
    @FormUrlEncoded
    fun groupApplyPage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群管理员批量解除黑名单
     */
    @POST("api/group/bathRemoveBlack")
    @FormUrlEncoded
    fun groupBathRemoveBlack(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 请求黑名单列表
     */
    @POST("api/group/blackPage")
    @FormUrlEncoded
    fun groupBlackPage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 创建群
     */
    @POST("api/group/create")
    @Multipart
    fun groupCreate(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): Observable<JsonElement>

    /**
     * 创建接龙
     */
    @POST("api/group/createJoin")
    @FormUrlEncoded
    fun groupCreateJoin(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群主给群成员踢群
     */
    @POST("api/group/eliminate")
    @FormUrlEncoded
    fun groupEliminate(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 创建群控系获取列表
     */
    @POST("api/group/getByUserId")
    @FormUrlEncoded
    fun groupGetByUserId(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群详情
     */
    @POST("api/group/getDetail")
    @FormUrlEncoded
    fun groupGetDetail(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群聊历史
     */
    @POST("api/group/groupHistory")
    @FormUrlEncoded
    fun groupGroupHistory(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 加入群
     */
    @POST("api/group/join")
    @FormUrlEncoded
    fun groupJoin(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群的申请，审核操作
     */
    @POST("api/group/joinApply")
    @FormUrlEncoded
    fun groupJoinApply(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 所有的标签
     */
    @POST("api/group/labelList")
    @FormUrlEncoded
    fun groupLabelList(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我创建的群列表
     */
    @POST("api/group/myGroups")
    @FormUrlEncoded
    fun groupMyGroups(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 我加入的群列表
     */
    @POST("api/group/myJoinGroups")
    @FormUrlEncoded
    fun groupMyJoinGroups(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 获取群列表
     */
    @POST("api/group/page")
    @FormUrlEncoded
    fun groupPage(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 移除管理员
     */
    @POST("api/group/removeAdmin")
    @FormUrlEncoded
    fun groupRemoveAdmin(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群解禁言
     */
    @POST("api/group/removeGag")
    @FormUrlEncoded
    fun groupRemoveGag(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 搜索群通过inviteCode或者通过群的名称
     */
    @POST("api/group/search")
    @FormUrlEncoded
    fun groupSearch(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 发送群消息
     */
    @POST("api/group/sendMessageToGroup")
    @FormUrlEncoded
    fun groupSendMessageToGroup(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 设置或者解除黑名单
     */
    @POST("api/group/setBlack")
    @FormUrlEncoded
    fun groupSetBlack(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群消息免打扰设置：
     */
    @POST("api/group/setDisturb")
    @FormUrlEncoded
    fun groupSetDisturb(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群组用户设置禁言状态
     */
    @POST("api/group/setSilence")
    @FormUrlEncoded
    fun groupSetSilence(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 通过邀请码修改群的加入方式
     */
    @POST("api/group/updateEnterType")
    @FormUrlEncoded
    fun groupUpdateEnterType(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 修改群信息
     */
    @POST("api/group/updateInfo")
    @Multipart
    fun groupUpdateInfo(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): Observable<JsonElement>

    /**
     * 群用户获取
     */
    @POST("api/group/users")
    @FormUrlEncoded
    fun groupUsers(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 解散群
     */
    @POST("api/group/dismiss")
    @FormUrlEncoded
    fun groupdismiss(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 退出群
     */
    @POST("api/group/exit")
    @FormUrlEncoded
    fun groupexit(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 群通过groupTid查询
     */
    @POST("api/group/getGroupIdByTid")
    @FormUrlEncoded
    fun groupgetGroupIdByTid(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 获取在线群用户
     */
    @POST("api/group/onlineUsers")
    @FormUrlEncoded
    fun grouponlineUsers(@FieldMap map: Map<String, String>): Observable<JsonElement>

    /**
     * 修改群聊天发言方式
     */
    @POST("api/group/updateSpokeType")
    @FormUrlEncoded
    fun groupupdateSpokeType(@FieldMap map: Map<String, String>): Observable<JsonElement>

}
