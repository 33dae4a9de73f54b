package com.cn.rentera.url.tool

import com.cn.rentera.url.inter.AccountInterface
import com.rentera.frame.url.listener.HttpRequestListener

/**
 * Each method builds the request, hands it to the listener with a fixed code from 1 to 8, and
 * returns this so calls can be chained. Keep the codes distinct, because the code is the only
 * per-request value passed to doPost.
 */
class AccountTool(inter: AccountInterface, listener: HttpRequestListener) {
    var inter: AccountInterface? = inter
    var listener: HttpRequestListener? = listener

    //获取登录信息
    fun accountgetLoginMsg(params: Map<String, String>): AccountTool {
        val getLoginMsg = inter?.accountgetLoginMsg(params)
        // With a null listener the whole doPost call is skipped, including the throw, so the call
        // built above is dropped. A null inter only throws when a listener is set.
        listener?.doPost(8, getLoginMsg ?: throw NullPointerException())
        return this
    }

    //邮箱注册
    fun emailRegister(params: Map<String, String>): AccountTool {
        val emailRegister = inter?.emailRegister(params)
        listener?.doPost(1, emailRegister ?: throw NullPointerException())
        return this
    }

    //登录
    fun login(params: Map<String, String>): AccountTool {
        val login = inter?.login(params)
        listener?.doPost(2, login ?: throw NullPointerException())
        return this
    }

    //验证码
    fun code(params: Map<String, String>): AccountTool {
        val code = inter?.code(params)
        listener?.doPost(3, code ?: throw NullPointerException())
        return this
    }

    //授权码
    fun authorizeAPP(params: Map<String, String>): AccountTool {
        val authorizeAPP = inter?.authorizeAPP(params)
        listener?.doPost(4, authorizeAPP ?: throw NullPointerException())
        return this
    }

    //找回密码
    fun find(params: Map<String, String>): AccountTool {
        val find = inter?.find(params)
        listener?.doPost(5, find ?: throw NullPointerException())
        return this
    }

    //更新密码
    fun updatePwd(params: Map<String, String>): AccountTool {
        val updatePwd = inter?.updatePwd(params)
        listener?.doPost(6, updatePwd ?: throw NullPointerException())
        return this
    }

    //退出
    fun logout(params: Map<String, String>): AccountTool {
        val logout = inter?.logout(params)
        listener?.doPost(7, logout ?: throw NullPointerException())
        return this
    }
}
