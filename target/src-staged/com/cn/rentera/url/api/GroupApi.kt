package com.cn.rentera.url.api

/**
 * Group management endpoints, all under api/group/. Admin, gag and black actions come in add or
 * set and remove pairs, and the server must accept both paths of each pair.
 */
public interface GroupApi {

    /**
     * Values are sent exactly as written, including case. For example, "bathRemoveBlack" and
     * "getGroupIdByTid" must match the server's path segments character for character. Several
     * names differ from their path only by a lower-case tail, as in grouponlineUsers and
     * groupdismiss.
     */
    companion object {

        //新增管理员
        public const val groupAddAdmin = "api/group/addAdmin"

        //新增禁言
        public const val groupAddGag = "api/group/addGag"

        //待审核群
        public const val groupApplyCount = "api/group/applyCount"

        //群申请记录
        public const val groupApplyPage = "api/group/applyPage"

        //移除黑名单
        public const val groupBathRemoveBlack = "api/group/bathRemoveBlack"

        //群黑名单列表
        public const val groupBlackPage = "api/group/blackPage"

        //创建群
        public const val groupCreate = "api/group/create"

        //创建加群
        public const val groupCreateJoin = "api/group/createJoin"

        //设置被清出群聊
        public const val groupEliminate = "api/group/eliminate"

        //查询群组信息
        public const val groupGetByUserId = "api/group/getByUserId"


        //群组详情
        public const val groupGetDetail = "api/group/getDetail"

        //查询历史会话信息
        public const val groupGroupHistory = "api/group/groupHistory"

        //群组加入
        public const val groupJoin = "api/group/join"

        //加群申请
        public const val groupJoinApply = "api/group/joinApply"

        //群标签列表
        public const val groupLabelList = "api/group/labelList"

        //创建的群
        public const val groupMyGroups = "api/group/myGroups"

        //我加入的群
        public const val groupMyJoinGroups = "api/group/myJoinGroups"

        //群组分页
        public const val groupPage = "api/group/page"

        //移除管理员
        public const val groupRemoveAdmin = "api/group/removeAdmin"

        //移除单个禁言
        public const val groupRemoveGag = "api/group/removeGag"

        //列子搜索（通过群名称或群id）
        public const val groupSearch = "api/group/search"

        //发送消息给群
        public const val groupSendMessageToGroup = "api/group/sendMessageToGroup"

        //设置群黑名单
        public const val groupSetBlack = "api/group/setBlack"

        //设置群免打扰（我的）
        public const val groupSetDisturb = "api/group/setDisturb"

        //设置密语（群主/管理员）
        public const val groupSetSilence = "api/group/setSilence"

        //修改加入类型
        public const val groupUpdateEnterType = "api/group/updateEnterType"

        //创建群更新
        public const val groupUpdateInfo = "api/group/updateInfo"

        //查询群组成员列表
        public const val groupUsers = "api/group/users"


        //群组在线用户
        public const val grouponlineUsers = "api/group/onlineUsers"

        //解散群
        public const val groupdismiss = "api/group/dismiss"

        // 修改允许谁发言
        public const val groupupdateSpokeType = "api/group/updateSpokeType"

        // 通过tid获取群id
        public const val groupgetGroupIdByTid = "api/group/getGroupIdByTid"

        // 退出群
        public const val groupexit = "api/group/exit"

    }
}
