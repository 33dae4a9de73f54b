package com.rentera.frame.tool.refresh

import android.content.Context
import android.support.v4.content.ContextCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Sets up SmartRefreshLayouts the same way across the app: the colours given to Init (resource
 * ids, resolved by InitView), load-more on or off, and the callbacks.
 */
object RefreshLoadTool {
    private var refreshColorId = 0
    private var loadColorId = 0
    private var refreshColor = 0
    private var loadColor = 0

    /** Colour resources of the refresh header (background) and of its text. */
    fun Init(refreshColor: Int, loadColor: Int) {
        refreshColorId = refreshColor
        loadColorId = loadColor
    }

    /** Resolves the colours with this context's resources. */
    fun InitView(context: Context) {
        if (refreshColorId != 0) refreshColor = ContextCompat.getColor(context, refreshColorId)
        if (loadColorId != 0) loadColor = ContextCompat.getColor(context, loadColorId)
    }

    fun InitRefreshLoad(layout: SmartRefreshLayout?, enableLoad: Boolean, listener: RefreshLoadListener) {
        if (layout == null) return
        layout.setPrimaryColors(refreshColor, loadColor)
        layout.setEnableLoadMore(enableLoad)
        layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                listener.onRefresh(refreshLayout)
            }
        })
        layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                listener.onLoadmore(refreshLayout)
            }
        })
    }

    /** Ends a running refresh and a running load-more. */
    fun finishRefreshAndLoad(layout: SmartRefreshLayout?) {
        if (layout == null) return
        layout.finishRefresh()
        layout.finishLoadMore()
    }
}
