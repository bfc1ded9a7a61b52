package com.telleren.appbase.callback;

/**
 * 列表页的刷新回调: 结束下拉刷新与上拉加载更多
 */
public interface RefreshCallback {

    // 结束下拉刷新
    void finishRefresh();

    // 结束上拉加载更多
    void finishLoadMore();
}
