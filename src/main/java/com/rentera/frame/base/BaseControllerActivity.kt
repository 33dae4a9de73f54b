/*
 * Base activity whose subclasses get shared setup and JSON helpers. InitSetting first runs the
 * parent setup, then applies the IMMLeaks focused-view fix on KitKat and later and sets the status
 * bar color and mode. onDestroy applies the input-method leak fix after the parent teardown.
 * attachBaseContext passes the incoming context through MultiLanguageUtil before handing it up,
 * then calls RefreshLoadTool.InitView. The protected helpers forward parsing and serialisation to
 * GsonTool.
 */
package com.rentera.frame.base

import android.content.Context
import android.content.Intent
import android.os.Build

import com.rentera.foreign.utils.language.MultiLanguageUtil
import com.rentera.frame.tool.BarTool
import com.rentera.frame.tool.gson.GsonTool
import com.rentera.frame.tool.refresh.RefreshLoadTool
import com.rentera.leaks.IMMLeaks

abstract class BaseControllerActivity : BaseActivity() {
    override fun InitSetting() {
        super.InitSetting()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IMMLeaks.fixFocusedViewLeak(application);
        }
        BarTool.setStatusBarColor(this, 0xFFFFFF)
        BarTool.setStatusBarMode(this, true)
    }

    override fun onDestroy() {

        super.onDestroy()
        IMMLeaks.fixInputMethodManagerLeak(this);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes Any as the child class and 0 as the last GsonTool argument; unlike the next overload,
     * an exception from GsonTool reaches the caller.
     */
    protected fun <T> getBean(json: String, cls: Class<T>): T {
        return GsonTool.getGson(json, cls, Any::class.java, 0)
    }

    /**
     * Makes the same GsonTool call with a caller-chosen child class, but prints any exception and
     * returns null.
     */
    protected fun <T> getBean(json: String, parentClass: Class<T>, childClass: Class<*>?): T? {
        var t: T? = null
        try {
            t = GsonTool.getGson(json, parentClass, childClass, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return t
    }

    /**
     * Differs from getBean only in passing 1 as the last argument, and it does not catch
     * exceptions.
     */
    protected fun <T> getListBean(json: String, parentClass: Class<T>, childClass: Class<*>?): T {
        return GsonTool.getGson(json, parentClass, childClass, 1)
    }

    /**
     * 解析json变成List<T>
     *
     * @param json        json字符串
     * @param parentClass [非空] 父类
     */
    protected fun <T> getList(json: String, parentClass: Class<T>): List<T> {
        return GsonTool.getList(json, parentClass)
    }

    /**
     * 把类变成JSON字符串
     *
     * @param cls  bean文件
     */
    protected fun toJson(cls: Any): String {
        return GsonTool.toJSONString(cls)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
        RefreshLoadTool.InitView(this)
    }
}
