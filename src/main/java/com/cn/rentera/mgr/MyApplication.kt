/*
 * Sets up the app process: Init runs the base setup first, then logging, refresh-view colours,
 * Bugly crash reporting, the NIM chat SDK, language handling, sharing and a signing-key hash log,
 * in that order. Configuration changes re-apply the MultiLanguageUtil setting, and the companion
 * loginNim signs a numeric user id into NIM with a token.
 */
package com.cn.rentera.mgr

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Base64
import android.util.Log
import com.rentera.foreign.R
import com.rentera.foreign.utils.language.MultiLanguageUtil
import com.rentera.frame.mgr.BaseApplication
import com.rentera.frame.tool.SaveTool
import com.rentera.frame.tool.log.FlyLog
import com.rentera.frame.tool.refresh.RefreshLoadTool
import com.rentera.nim.NimInit
import com.rentera.nim.NimTool
import com.rentera.sharesdk.ShareSdkTool
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.tencent.bugly.crashreport.CrashReport
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MyApplication : BaseApplication() {

    private lateinit var saveTool: SaveTool

    override fun Init() {
        super.Init()

        initLog(true)
        FlyLog.e("Fly")
        saveTool = SaveTool(this)
        initLeakCanary()
        // Passes a transparent Android colour and the app's color666666 resource; the view side is
        // set up later by RefreshLoadTool.InitView inside initLanguage.
        RefreshLoadTool.Init(android.R.color.transparent, R.color.color666666)

        // The third argument, false, is Bugly's debug flag, so debug mode is off here.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

        initNim()

        initLanguage()

        initShare()

        printKeyHash()
    }

    /**
     * Logs a Base64 SHA-1 digest for each signing certificate of "com.rentera.foreign". Example: a
     * 20-byte digest becomes 28 Base64 characters. Flag 0 is Base64.DEFAULT, which adds a trailing
     * newline. Failures are only logged and never stop startup.
     */
    private fun printKeyHash() {
        try {
            val info = packageManager.getPackageInfo(
                "com.rentera.foreign",
                PackageManager.GET_SIGNATURES
            )
            // orEmpty turns a null signatures array into an empty one, so the loop does nothing
            // and no exception is thrown.
            for (signature in info.signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), 0))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("KeyHash:", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.d("KeyHash:", e.toString())
        }
    }

    private fun initNim() {
        NimInit.init(this)
    }

    private fun initLanguage() {
        MultiLanguageUtil.init(applicationContext)
        RefreshLoadTool.InitView(this)
    }

    private fun initShare() {
        ShareSdkTool.init(this)
    }

    /**
     * Runs on each device configuration change, for example a locale change; the base handler goes
     * first, then MultiLanguageUtil applies its configuration again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MultiLanguageUtil.getInstance().setConfiguration()
    }

    private fun initLeakCanary() {
    }

    companion object {
        /**
         * 登录nim
         */
        fun loginNim(id: Int, token: String?) {
            println("hello nim id:$id, token:$token")
            // The account is id as decimal text, e.g. 42 gives "42"; a null token is passed on as
            // is. Only success has an effect, storing loginInfo.account in NimUIKit; failure codes
            // and exceptions are just printed and are not reported back to the caller.
            NimTool().login("" + id.toString(), token, object : RequestCallback<LoginInfo> {
                override fun onSuccess(loginInfo: LoginInfo) {
                    println("hello")
                    NimUIKit.setAccount(loginInfo.account)
                }

                override fun onFailed(code: Int) {
                    println("hello nim onFailed id:$id, token:$token")
                }

                override fun onException(throwable: Throwable) {
                    println("hello nim onException id:$id, token:$token")
                }
            })
        }
    }
}
