package com.cn.rentera.url.api

/**
 * Holds rank, version check and email binding paths. Each "my" rank path pairs with the general
 * list path above it.
 */
public interface CommonApi {

    companion object {

        //榜单
        public const val rankCharmRank = "api/rank/charmRank"
        public const val rankmyCharmRank = "api/rank/myCharmRank"
        public const val rankTreasureRank = "api/rank/treasureRank"
        public const val rankmyTreasureRank = "api/rank/myTreasureRank"
        /**
         * The group treasure rank has no "my" counterpart here.
         */
        public const val rankGroupTreasureRank = "api/rank/groupTreasureRank"

        //检测新版本
        public const val getNewAndroid = "api/app/version/getNewAndroid"

        // 检测邮箱是否绑定
        public const val accountcheckEmail = "api/account/checkEmail"

        // 更新邮箱和验证码
        public const val accountupdateEmail = "api/account/updateEmail"

    }
}
