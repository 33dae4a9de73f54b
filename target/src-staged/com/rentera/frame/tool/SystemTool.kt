package com.rentera.frame.tool

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.inputmethod.InputMethodManager
import com.rentera.frame.utils.StringUtils
import java.util.Locale

object SystemTool {
    /**
     * 收起键盘
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus
        // With no focused view or no window token, nothing is hidden.
        view?.let {
            val windowToken = view.windowToken
            windowToken?.let {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly.
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * 获取当前的系统语言
     * @return
     */
    fun getSystemLanguage(): String {
        return Locale.getDefault().language;
    }

    /**
     * 获取支持的国语别表
     * @return
     */
    fun getSystemLanguageList(): Array<Locale> {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统版本号
     * @return
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     * @return
     */
    fun getSystemModel(): String {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     * @return
     */
    fun getDeviceBrand(): String {
        return Build.BRAND;
    }

    /**
     * 唯一的设备ID：
     * GSM手机的 IMEI 和 CDMA手机的 MEID.
     * @param ctx
     * @return 手机 IMEI
     */
    fun getIMEI(ctx: Context): String? {
        /**
         * 唯一的设备ID：
         * GSM手机的 IMEI 和 CDMA手机的 MEID.
         * Return null if device ID is not available.
         */
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.getDeviceId()//Requires Permission:
        //    READ_PHONE_STATE
    }

    /**
     * 获取当前应用版本号
     *
     * @param ctx
     * @return
     */
    fun getLocalVersion(ctx: Context): Int {
        // Stays 0 when the package info cannot be found.
        var versionCode = 0
        try {
            // 获取软件版本号
            versionCode =
                ctx.applicationContext.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    fun getLocalVersionName(ctx: Context): String {
        var versionName: String
        try {
            // ---get the package info---
            val pi = ctx.applicationContext.packageManager.getPackageInfo(ctx.packageName, 0)
            // Any exception here leaves versionName as an empty string.
            versionName = pi!!.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            versionName = ""
        }

        return versionName
    }

    /**
     * 判断当前是否安装目标应用
     *
     * @param context 上下文对象
     * @param packagePath 应用程序包名
     * @return 返回是否存在
     */
    fun isAvailable(context: Context, packagePath: String): Boolean {
        val packageInfos = context.packageManager
            .getInstalledPackages(0)
        // Scans every installed package for an exact name match; a null list counts as not
        // installed.
        if (packageInfos != null) {
            for (i in packageInfos.indices) {
                val packageName = packageInfos[i].packageName
                if (packageName == packagePath) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 跳转到应用市场
     */
    fun toAppStore(context: Context) {
        try {
            val uri = Uri.parse("market://details?id=" + context.packageName) //跳转到应用市场(包名来自您自己的应用)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no app handles the market: scheme, the exception is swallowed and nothing opens.
            context.startActivity(intent)
        } catch (e: Exception) {
        }

    }

    /**
     * 复制文字
     *
     * @return 是否复制成功
     */
    fun copy(context: Context, text: String): Boolean {
        // Empty text returns false without touching the clipboard.
        if (StringUtils.isEmpty(text)) {
            return false
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        //         创建一个新的文本clip对象
        val clip = ClipData.newPlainText("Label", text)

        //         把clip对象放在剪贴板中
        clipboard.primaryClip = clip
        return true
    }

    fun callPhone(context: Context, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it never places the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNumber")
        intent.data = data
        context.startActivity(intent)
    }
}
