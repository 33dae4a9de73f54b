// Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener: the user pulled up, or scrolled to the end, to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
