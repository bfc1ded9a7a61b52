// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/** 日历翻页的适配器: 三页轮换, 第 p 页显示本月之后 p - CURRENT_DAY_INDEX 个月 */
public class CalendarViewAdapter extends PagerAdapter {

    /** 月/周视图切换监听 */
    public interface OnCalendarChangeListener {
        void onCalendarChanged(CalendarAttr.CalendarViewMode mode);
    }

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] positions = {-1, -1, -1};
    private final OnSelectDateListener listener;
    private final CalendarAttr.FirstDayOfWeek firstDayOfWeek;
    private OnCalendarChangeListener changeListener;
    private CalendarAttr.CalendarViewMode viewMode = CalendarAttr.CalendarViewMode.MONTH;
    private int weekRow;
    private CalendarDate selectedDate = new CalendarDate();
    private ViewPager pager;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.FirstDayOfWeek firstDayOfWeek, IDayRenderer dayRenderer) {
        this.listener = listener;
        this.firstDayOfWeek = firstDayOfWeek;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayRenderer));
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pager = (ViewPager) container;
        Calendar calendar = calendars.get(position % 3);
        positions[position % 3] = position;
        show(position % 3);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 三页轮换, 页视图由下一个位置接着用, 不移除
    }

    // 第 position 页对应的月 (1 日)
    private static CalendarDate monthOf(int position) {
        CalendarDate today = new CalendarDate();
        return new CalendarDate(today.getYear(), today.getMonth(), 1).plusMonths(position - MonthPager.CURRENT_DAY_INDEX);
    }

    private void show(int index) {
        if (positions[index] >= 0) {
            calendars.get(index).showMonth(monthOf(positions[index]), selectedDate, firstDayOfWeek,
                    viewMode == CalendarAttr.CalendarViewMode.WEEK ? weekRow : -1);
        }
    }

    private void refreshAll() {
        for (int i = 0; i < calendars.size(); i++) {
            show(i);
        }
    }

    // date 在它所在月的日格中的行
    private int rowOf(CalendarDate date) {
        CalendarDate first = Calendar.firstCell(date, firstDayOfWeek);
        int index = 0;
        while (!first.plusDays(index).isSameDate(date)) {
            index++;
        }
        return index / Calendar.COLUMNS;
    }

    public ArrayList<Calendar> getCalendars() {
        return calendars;
    }

    /** 第 position 页中选中日所在的行; 选中日不在该月时为周视图当前行 */
    public int getRowIndex(int position) {
        CalendarDate month = monthOf(position);
        if (month.getYear() == selectedDate.getYear() && month.getMonth() == selectedDate.getMonth()) {
            return rowOf(selectedDate);
        }
        return weekRow;
    }

    /** 点选一格: 选中该日, 通知监听; 上月/下月的日再通知翻月 */
    public void onClickDay(Day day) {
        selectedDate = day.getDate();
        weekRow = rowOf(selectedDate);
        refreshAll();
        listener.onSelectDate(selectedDate);
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        }
    }

    /** 选中某日并翻到它所在的月 (不通知监听) */
    public void selectDate(CalendarDate date) {
        selectedDate = date;
        weekRow = rowOf(date);
        CalendarDate today = new CalendarDate();
        if (pager != null) {
            pager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX
                    + (date.getYear() - today.getYear()) * 12 + date.getMonth() - today.getMonth());
        }
        refreshAll();
    }

    /** 换日格的绘制者 */
    public void setDayView(IDayRenderer dayRenderer) {
        for (Calendar calendar : calendars) {
            calendar.setDayRenderer(dayRenderer);
        }
        refreshAll();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        refreshAll();
    }

    /** 标记的日子, 键为 CalendarDate.toString() 的形式 (如 2019-5-3) */
    public void setMarkedDates(HashMap<String, String> marks) {
        Utils.setMarkData(marks);
        refreshAll();
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public CalendarAttr.CalendarViewMode getViewMode() {
        return viewMode;
    }

    /** 切回整月视图 */
    public void switchToMonth() {
        viewMode = CalendarAttr.CalendarViewMode.MONTH;
        refreshAll();
        if (changeListener != null) {
            changeListener.onCalendarChanged(viewMode);
        }
    }

    /** 切到周视图, 只显示第 rowIndex 行 */
    public void setRowIndex(int rowIndex) {
        viewMode = CalendarAttr.CalendarViewMode.WEEK;
        weekRow = rowIndex;
        refreshAll();
        if (changeListener != null) {
            changeListener.onCalendarChanged(viewMode);
        }
    }
}
