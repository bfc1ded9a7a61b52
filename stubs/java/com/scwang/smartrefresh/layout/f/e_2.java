// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (OnRefreshLoadMoreListener)
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.b.h_2;

public interface e_2 extends d_2 {
    /** 加载更多 */
    void b(h_2 refreshLayout);
}
