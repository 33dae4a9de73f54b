package com.rentera.frame.listener.itemclick

import android.view.View

/**
 * item触发点击事件
 */
interface ItemViewOnClickListener<T> {
    /**
     * position is the index captured when the click handler was built.
     */
    fun onClick(v: View, data: T, position: Int)
}
