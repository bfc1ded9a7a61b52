// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.List;

/** 一页日历: 6x7 的日格 (周视图只显示其中一行) */
public class Calendar extends ViewGroup {
    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    private final CalendarViewAdapter adapter;
    private final List<IDayRenderer> cells = new ArrayList<>();
    private final Day[] days = new Day[ROWS * COLUMNS];
    private CalendarDate seedDate;
    private int weekRow = -1;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        setDayRenderer(renderer);
    }

    /** 换日格的绘制者, 每格一个副本 */
    public void setDayRenderer(IDayRenderer renderer) {
        removeAllViews();
        cells.clear();
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            IDayRenderer cell = renderer.copy();
            cells.add(cell);
            final int index = i;
            View view = (View) cell;
            view.setOnClickListener(v -> adapter.onClickDay(days[index]));
            addView(view);
        }
    }

    /** 该月第一格的日期: 该月 1 日往前退到每周的第一天 */
    public static CalendarDate firstCell(CalendarDate seed, CalendarAttr.FirstDayOfWeek firstDayOfWeek) {
        CalendarDate first = new CalendarDate(seed.getYear(), seed.getMonth(), 1);
        int weekStart = firstDayOfWeek == CalendarAttr.FirstDayOfWeek.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        return first.plusDays(-((first.getDayOfWeek() - weekStart + COLUMNS) % COLUMNS));
    }

    /** 显示 seed 所在的月; weekRow 为 -1 时显示整月, 否则只显示这一行 */
    public void showMonth(CalendarDate seed, CalendarDate selected, CalendarAttr.FirstDayOfWeek firstDayOfWeek, int weekRow) {
        this.seedDate = seed;
        this.weekRow = weekRow;
        CalendarDate first = firstCell(seed, firstDayOfWeek);
        int seedValue = seed.getYear() * 100 + seed.getMonth();
        for (int i = 0; i < days.length; i++) {
            CalendarDate date = first.plusDays(i);
            int value = date.getYear() * 100 + date.getMonth();
            State state = value < seedValue ? State.PAST_MONTH : value > seedValue ? State.NEXT_MONTH
                    : date.isSameDate(selected) ? State.SELECT : State.CURRENT_MONTH;
            days[i] = new Day(state, date, i / COLUMNS, i % COLUMNS);
            cells.get(i).setDay(days[i]);
            cells.get(i).refreshContent();
            ((View) cells.get(i)).setVisibility(weekRow < 0 || i / COLUMNS == weekRow ? VISIBLE : GONE);
        }
        requestLayout();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int row = weekRow < 0 ? i / COLUMNS : 0;
            int left = (i % COLUMNS) * cellWidth;
            child.layout(left, row * cellHeight, left + cellWidth, (row + 1) * cellHeight);
        }
    }
}
