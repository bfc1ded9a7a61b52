// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.component;

public class CalendarAttr {
    /** 每周的第一天 */
    public enum FirstDayOfWeek {
        Sunday, Monday
    }

    /** 月视图 (6 行) 或周视图 (1 行) */
    public enum CalendarViewMode {
        MONTH, WEEK
    }
}
