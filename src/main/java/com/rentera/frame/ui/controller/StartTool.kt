package com.rentera.frame.ui.controller

import android.app.Activity
import android.os.Bundle
import com.rentera.frame.controller.PageEnum
import com.rentera.frame.tool.StartActTool

/**
 * Opens a page: starts ContainerActivity with the caller's Bundle (copied, or an empty one) plus
 * the page under ContainerActivity.PAGE. A request code other than -1 starts it for a result.
 */
object StartTool {
    fun start(act: Activity, page: PageEnum) {
        start(act, page, null, -1)
    }

    fun start(act: Activity, page: PageEnum, bundle: Bundle?) {
        start(act, page, bundle, -1)
    }

    fun start(act: Activity, page: PageEnum, requestCode: Int) {
        start(act, page, null, requestCode)
    }

    fun start(act: Activity, page: PageEnum, bundle: Bundle?, requestCode: Int) {
        val extras = Bundle()
        if (bundle != null) extras.putAll(bundle)
        extras.putSerializable(ContainerActivity.PAGE, page)
        StartActTool.Start(act, ContainerActivity::class.java, extras, requestCode)
    }
}
