// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (DefaultRefreshHeaderCreater: 每个刷新布局创建时调用)
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
