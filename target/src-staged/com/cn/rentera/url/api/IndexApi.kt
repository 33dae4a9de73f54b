package com.cn.rentera.url.api

/**
 * Home page lists use api/top/. Country lookups use api/region/.
 */
public interface IndexApi {

    /**
     * getFiveCountry and getAllCountry share the api/region prefix but sit apart from the top feed
     * paths.
     */
    companion object {

        // 首页频道列表
        public const val channelList = "api/top/channelList"

        // 首页广告列表
        public const val bannerList = "api/top/bannerList"

        // 搜索用户
        public const val search = "api/top/search"

        // 首页频道网格列表
        public const val topicByChannel = "api/top/topicByChannel"

        // 关注树洞列表
        public const val topTopicFocus = "api/top/topicFocus"

        // 首页最热列表
        public const val topicHot = "api/top/topicHot"


        // 首页附近列表
        public const val topicNearby = "api/top/topicNearby"

        //获取5个国家名称和id
        public const val getFiveCountry = "api/region/getFiveCountry"

        // 获取所有国家
        public const val getAllCountry = "api/region/getAllCountry"


    }
}
