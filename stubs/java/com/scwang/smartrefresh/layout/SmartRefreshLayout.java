// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员.
// 包住一个内容 View; 下拉/上拉超过头部高度松手, 或调用 autoRefresh()/autoLoadmore(),
// 即进入刷新/加载状态并回调监听.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater headerCreator;

    private View header;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float dragRate = 0.5f;
    private float headerHeightDp = 100;
    private boolean translateContent = true;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final Runnable finishRefreshTask = () -> finishRefresh(0);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 创建时由默认头部创建器给出头部 (App 里设置)
        if (headerCreator != null) {
            RefreshHeader created = headerCreator.createRefreshHeader(context, this);
            if (created instanceof View) {
                header = (View) created;
                // The header stays hidden while dragging and appears only once refreshing starts;
                // in the library it is pulled into view along with the finger.
                header.setVisibility(GONE);
                addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            }
        }
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        headerCreator = creator;
    }

    /** 设置刷新监听 */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** 设置刷新与加载更多监听 */
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** 自动刷新: 空闲时进入刷新状态并回调刷新监听 */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            header.bringToFront();
        }
        if (refreshListener != null) {
            // The listener is called at once and synchronously, with no header animation; the
            // library first animates its header open and then calls onRefresh.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** 自动加载更多: 空闲且有加载更多监听时进入加载状态并回调 */
    public boolean autoLoadmore() {
        if (refreshing || loading || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadmore(this);
        return true;
    }

    /** 结束刷新 */
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** 延迟 delayed 毫秒后结束刷新 */
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(finishRefreshTask);
        if (delayed > 0) {
            postDelayed(finishRefreshTask, delayed);
        } else {
            refreshing = false;
            if (header != null) {
                header.setVisibility(GONE);
            }
        }
        return this;
    }

    /** 结束加载更多 */
    public SmartRefreshLayout finishLoadmore() {
        // No footer is ever shown here, so ending load more only clears the flag; the library also
        // retracts its footer with an animation.
        loading = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeightDp = heightDp;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        translateContent = enabled;
        return this;
    }

    /** 内容 View: 头部以外的第一个子 View */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View content = getContentView();
            boolean atTop = content == null || !content.canScrollVertically(-1);
            boolean atBottom = content == null || !content.canScrollVertically(1);
            // 内容到顶时下拉, 或到底且有加载更多监听时上拉, 由本布局接手
            dragging = (dy > touchSlop && atTop) || (dy < -touchSlop && atBottom && loadMoreListener != null);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        float pull = (ev.getY() - downY) * dragRate;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (translateContent && content != null && !refreshing && !loading) {
                    content.setTranslationY(pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                float trigger = headerHeightDp * getResources().getDisplayMetrics().density;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (pull >= trigger) {
                        autoRefresh();
                    } else if (-pull >= trigger) {
                        autoLoadmore();
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
