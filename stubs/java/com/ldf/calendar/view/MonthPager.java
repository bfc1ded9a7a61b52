// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ldf.calendar.component.CalendarViewAdapter;

/** 月份翻页: 第 CURRENT_DAY_INDEX 页是本月 */
public class MonthPager extends ViewPager {
    public static final int CURRENT_DAY_INDEX = 1000;

    /** 翻页监听 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private int viewHeight;
    private boolean canScrollLeft = true;
    private float downX;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 整月显示时的高度 (6 行) */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /** 一行的高度 */
    public int getCellHeight() {
        return viewHeight / Calendar.ROWS;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** 当前页中选中日所在的行 */
    public int getRowIndex() {
        return ((CalendarViewAdapter) getAdapter()).getRowIndex(getCurrentItem());
    }

    /** 翻到上 (-1) 或下 (1) 个月 */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    /** 能否向左滑 (翻到后面的月) */
    public void setCanScrollLeft(boolean canScrollLeft) {
        this.canScrollLeft = canScrollLeft;
    }

    public boolean getCanScrollLeft() {
        return canScrollLeft;
    }

    // 不能向左滑时, 拦下向左的拖动
    private boolean blocked(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return !canScrollLeft && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() < downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return blocked(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
