package com.rentera.frame.listener.itemclick

import android.view.View

/**
 * item触发长按事件
 */
class BaseItemViewOnLongClick<T>(private val listener: ItemViewOnLongClickListener<T>, private val t: T, private val position: Int) : View.OnLongClickListener {
    private var childerPosition: Int = 0
    private var type: Int = 0

    constructor(listener: ItemViewOnLongClickListener<T>, t: T, position: Int, type: Int) : this(listener, t, position) {
        this.type = type
    }

    override fun onLongClick(v: View?): Boolean {
        listener?.onClick(v!!, t, position)
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can also fire.
        return false
    }
}
