package com.rentera.frame.tool.refresh

import android.content.Context
import com.rentera.foreign.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Sets up SmartRefreshLayouts the same way across the app: the default colours and texts of every
 * header and footer made afterwards, load-more on or off, and the callbacks.
 */
object RefreshLoadTool {
    /** Colour resources of the header and footer: background and text. */
    fun Init(refreshColor: Int, loadColor: Int) {
        SmartRefreshLayout.setDefaultPrimaryColorsId(refreshColor, loadColor)
    }

    /** Header and footer texts in the language of this context. */
    fun InitView(context: Context) {
        SmartRefreshLayout.setDefaultTexts(
            context.getString(R.string.refresh_pull), context.getString(R.string.refresh_release),
            context.getString(R.string.refresh_refreshing), context.getString(R.string.load_pull_up),
            context.getString(R.string.load_release), context.getString(R.string.load_loading)
        )
    }

    fun InitRefreshLoad(layout: SmartRefreshLayout?, enableLoad: Boolean, listener: RefreshLoadListener) {
        if (layout == null) return
        layout.setEnableLoadmore(enableLoad)
        layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                listener.onRefresh(refreshlayout)
            }
        })
        layout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                listener.onLoadmore(refreshlayout)
            }
        })
    }

    /** Ends a running refresh and a running load-more. */
    fun finishRefreshAndLoad(layout: SmartRefreshLayout?) {
        if (layout == null) return
        layout.finishRefresh()
        layout.finishLoadmore()
    }
}
