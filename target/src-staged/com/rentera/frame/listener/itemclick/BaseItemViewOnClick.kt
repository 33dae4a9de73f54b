package com.rentera.frame.listener.itemclick

import android.view.View

/**
 * item触发点击事件
 */
class BaseItemViewOnClick<T>(private val listener: ItemViewOnClickListener<T>, private val t: T, private val position: Int) : View.OnClickListener {
    private var childerPosition: Int = 0
    private var type: Int = 0

    constructor(listener: ItemViewOnClickListener<T>, t: T, position: Int, type: Int) : this(listener, t, position) {
        this.type = type
    }

    /**
     * Forwards the item and position captured at construction, so a rebound row needs a new
     * instance.
     */
    override fun onClick(view: View) {
        listener?.onClick(view, t, position)
    }
}
