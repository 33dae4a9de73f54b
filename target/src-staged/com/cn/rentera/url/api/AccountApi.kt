package com.cn.rentera.url.api

// 登录 注册
public interface AccountApi {

    /**
     * The values are relative paths with no leading slash. As const vals they are inlined where
     * used, so callers see a changed value only after they are recompiled.
     */
    companion object {
        // 账号登录
        public const val login = "api/account/login"

        // 邮箱注册
        public const val emailRegister = "api/account/emailRegister"

        // 查找验证码
        public const val find = "api/account/find"

        // 修改登量密码
        public const val updatePwd = "api/account/updatePwd"

        // 退出登录
        public const val logout = "api/account/logout"

        // 获取验证码
        public const val code = "api/account/code"

        // 授权
        public const val authorizeAPP = "api/account/authorizeAPP"

        //获取渠道和登录信息
        public const val accountgetLoginMsg = "api/account/getLoginMsg"
    }
}
