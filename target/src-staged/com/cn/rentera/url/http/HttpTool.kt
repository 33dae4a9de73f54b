package com.cn.rentera.url.http

import android.support.v4.app.FragmentActivity

import com.cn.rentera.url.inter.AccountInterface
import com.cn.rentera.url.inter.CommonInterface
import com.cn.rentera.url.inter.ExpenseInterface
import com.cn.rentera.url.inter.FriendInterface
import com.cn.rentera.url.inter.GroupInterface
import com.cn.rentera.url.inter.IndexInterface
import com.cn.rentera.url.inter.MessageInterface
import com.cn.rentera.url.inter.OtherInterface
import com.cn.rentera.url.inter.TreeHoldInterface
import com.cn.rentera.url.tool.AccountTool
import com.cn.rentera.url.tool.CommonTool
import com.cn.rentera.url.tool.ExpenseTool
import com.cn.rentera.url.tool.FriendTool
import com.cn.rentera.url.tool.GroupTool
import com.cn.rentera.url.tool.IndexTool
import com.cn.rentera.url.tool.MessageTool
import com.cn.rentera.url.tool.OtherTool
import com.cn.rentera.url.tool.TreeHoldTool
import com.rentera.foreign.bean.Account
import com.rentera.foreign.utils.language.MultiLanguageUtil
import com.rentera.frame.net.HttpResultListener
import com.rentera.frame.net.RetrofitFactory
import com.rentera.frame.net.RetrofitTool
import com.rentera.frame.url.listener.HttpRequestListener
import com.rentera.frame.url.listener.HttpResultRequestListner
import com.google.gson.JsonElement
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.Observable

/**
 * 请求API的工具类
 */
class HttpTool : HttpRequestListener {
    private var bean: ApiBean//封装请求参数的bean
    private var rxLifecycle: LifecycleProvider<*>//结果回调的管家
    private var listener: HttpResultListener//请求结果回调
    private var activity: FragmentActivity?

    companion object {
        // Read on each getX call, so changing BaseUrl only affects tools obtained afterwards;
        // getOther ignores it and uses its own argument.
        var BaseUrl = "https://api.example/app/"//请求API的域名
        var BaseUrl_Image = "https://images.example"
        var ShareUrl_Image = "https://share.example/#/"
    }

    /**
     * 构造函数：
     * @param rxLifecycle
     * @param listener
     */
    constructor(rxLifecycle: RxAppCompatActivity, listener: HttpResultListener) {
        bean = ApiBean()
        this.rxLifecycle = rxLifecycle
        this.listener = listener
        activity = rxLifecycle
        // The header map keeps the values read here until addHeader runs again, so call it after a
        // login or language change.
        addHeader()
    }

    /**
     * 构造函数：
     * @param rxLifecycle
     * @param listener
     */
    constructor(rxLifecycle: RxFragment, listener: HttpResultListener) {
        bean = ApiBean()
        this.rxLifecycle = rxLifecycle
        this.listener = listener
        // Null when the fragment is not attached; this same nullable value is later passed to
        // HttpResultRequestListner in doPost.
        activity = rxLifecycle.activity
        addHeader()
    }

    /**
     * 设置请求头部的参数
     */
    fun addHeader() {
        val sessionId = Account.getInstance().sessionId
        // RetrofitFactory.header belongs to the class, not this instance, so every HttpTool
        // overwrites the same keys.
        RetrofitFactory.header.put("sessionId", sessionId)
        val language = MultiLanguageUtil.getInstance().languageType
        // A languageType of 0 is sent as 1; any other value is sent unchanged, e.g. 3 becomes "3".
        val i = if (language == 0) 1 else language
        RetrofitFactory.header.put("language", i.toString())
    }

    override fun doPost(urlId: Int, observable: Observable<JsonElement>) {
        RetrofitTool.POST(urlId, observable, rxLifecycle, HttpResultRequestListner(activity, listener))
    }

    /**
     * getInstance may return null; throwing here stops a tool from being built without its
     * interface. Each call builds a new tool.
     */
    fun getAccount() = AccountTool(RetrofitFactory.getInstance(BaseUrl, AccountInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getExpense() = ExpenseTool(RetrofitFactory.getInstance(BaseUrl, ExpenseInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getFriend() = FriendTool(RetrofitFactory.getInstance(BaseUrl, FriendInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getGroup() = GroupTool(RetrofitFactory.getInstance(BaseUrl, GroupInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getIndex() = IndexTool(RetrofitFactory.getInstance(BaseUrl, IndexInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getMessage() = MessageTool(RetrofitFactory.getInstance(BaseUrl, MessageInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getTreeHold() = TreeHoldTool(RetrofitFactory.getInstance(BaseUrl, TreeHoldInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getOther(baseUrl: String) = OtherTool(RetrofitFactory.getInstance(baseUrl, OtherInterface::class.java)
            ?: throw NullPointerException(), this)

    fun getCommon() = CommonTool(RetrofitFactory.getInstance(BaseUrl, CommonInterface::class.java)
            ?: throw NullPointerException(), this)
}
