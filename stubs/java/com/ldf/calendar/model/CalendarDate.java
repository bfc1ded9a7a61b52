// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.model;

import java.util.Calendar;

/** 一天 (年、月 1-12、日) */
public class CalendarDate {
    private final int year;
    private final int month;
    private final int day;

    /** 今天 */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private CalendarDate(Calendar c) {
        this(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    private Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** 加减若干月; 日超出该月天数时取该月最后一天 */
    public CalendarDate plusMonths(int months) {
        Calendar c = toCalendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new CalendarDate(c);
    }

    public CalendarDate plusDays(int days) {
        Calendar c = toCalendar();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDate(c);
    }

    /** 星期几, Calendar.SUNDAY(1) .. Calendar.SATURDAY(7) */
    public int getDayOfWeek() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public boolean isSameDate(CalendarDate other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** 是否晚于 other */
    public boolean after(CalendarDate other) {
        return (year * 100 + month) * 100 + day > (other.year * 100 + other.month) * 100 + other.day;
    }

    /** 不补零的 年-月-日, 如 2019-5-3 (标记数据的键) */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
