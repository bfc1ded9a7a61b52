// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (RefreshLayout 接口, 保留调用方所用的名字)
package com.scwang.smartrefresh.layout.b;

public interface h_2 {
    /** 拖动比率: 手指移动距离乘以它得到下拉距离 */
    h_2 f(float rate);

    /** 头部高度 (dp): 下拉超过它松手即刷新 */
    h_2 b(int heightDp);

    /** 下拉时内容是否随之平移 */
    h_2 m(boolean enabled);
}
