// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (OnRefreshListener)
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** 刷新 */
    void onRefresh(RefreshLayout refreshLayout);
}
