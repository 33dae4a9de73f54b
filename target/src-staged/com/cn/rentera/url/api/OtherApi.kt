package com.cn.rentera.url.api

/**
 * This is the only path here that ends with a slash. It also does not start with api/.
 */
public interface OtherApi {

    /**
     * Whatever is joined after this path follows the trailing slash directly.
     */
    companion object {

        // 授权
        public const val oauthauthorize = "oauth/authorize/"
    }
}
