// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (OnRefreshListener)
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.b.h_2;

public interface d_2 {
    /** 刷新 */
    void a(h_2 refreshLayout);
}
