// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    /** 点选了一天 */
    void onSelectDate(CalendarDate date);

    /** 点选的一天在上月 (-1) 或下月 (1) */
    void onSelectOtherMonth(int offset);
}
