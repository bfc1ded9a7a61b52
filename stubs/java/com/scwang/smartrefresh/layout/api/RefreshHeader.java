// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (RefreshHeader 接口; 实现者若是 View 即作为头部显示)
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
