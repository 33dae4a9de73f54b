package com.rentera.frame.listener.itemclick

import android.view.View

/**
 * item触发长按事件
 */
interface ItemViewOnLongClickListener<T> {
    /**
     * Invoked by BaseItemViewOnLongClick on a long press, not a tap.
     */
    fun onClick(v: View, data: T, position: Int)
}
