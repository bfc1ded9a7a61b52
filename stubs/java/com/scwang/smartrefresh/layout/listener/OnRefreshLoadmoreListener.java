// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (OnRefreshLoadmoreListener)
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    /** 加载更多 */
    void onLoadmore(RefreshLayout refreshLayout);
}
