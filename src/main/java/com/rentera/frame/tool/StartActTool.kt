/*
 * Starts activities through explicit intents. One overload copies an optional Bundle and chooses
 * between starting normally or for a result. The other clears the whole task so the target becomes
 * its new root.
 */
package com.rentera.frame.tool

import android.app.Activity
import android.content.Intent
import android.os.Bundle

object StartActTool {
    /**
     * 跳转Activity
     *
     * @param act
     * @param cls
     * @param data
     * @param code 如果这个参数不为-1 就回调onActivityResult
     */
    fun Start(act: Activity, cls: Class<*>, data: Bundle?, code: Int) {
        val intent = Intent()
        intent.setClass(act, cls)
        if (data != null)
            intent.putExtras(data)
        // Only -1 selects a plain start; for example, code 5 makes onActivityResult receive 5.
        if (code != -1) {
            act.startActivityForResult(intent, code)
        } else {
            act.startActivity(intent)
        }
    }

    /**
     * 跳转Activity,堆栈清空，在根Activity的基础上开启新Activity
     *
     * @param act
     * @param cls
     */
    fun Start(act: Activity, cls: Class<*>, top: Boolean) {
        val intent = Intent()
        intent.setClass(act, cls)
        // CLEAR_TASK only works together with NEW_TASK. It finishes every activity in the task, so
        // pressing back from the target leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        act.startActivity(intent)
    }
}
