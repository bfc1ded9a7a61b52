// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (RefreshLayout 接口)
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** 拖动比率: 手指移动距离乘以它得到下拉距离 */
    RefreshLayout setDragRate(float rate);

    /** 头部高度 (dp): 下拉超过它松手即刷新 */
    RefreshLayout setHeaderHeight(float heightDp);

    /** 下拉时内容是否随之平移 */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);
}
