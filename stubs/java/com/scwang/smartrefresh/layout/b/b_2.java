// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (DefaultRefreshHeaderCreator: 每个刷新布局创建时调用)
package com.scwang.smartrefresh.layout.b;

import android.content.Context;

public interface b_2 {
    e_2 a(Context context, h_2 layout);
}
