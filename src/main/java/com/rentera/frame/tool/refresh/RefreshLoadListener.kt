package com.rentera.frame.tool.refresh

import com.scwang.smartrefresh.layout.api.RefreshLayout

/** Pull-to-refresh and load-more callbacks of a layout set up by RefreshLoadTool.InitRefreshLoad. */
interface RefreshLoadListener {
    fun onRefresh(refreshlayout: RefreshLayout)

    fun onLoadmore(refreshlayout: RefreshLayout)
}
