package com.rentera.frame.tool

import android.content.Context

object DisplayTool {
    /** Height of the display in pixels. */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
