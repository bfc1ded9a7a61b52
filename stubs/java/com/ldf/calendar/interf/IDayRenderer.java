// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.interf;

import com.ldf.calendar.view.Day;

/** 日格的绘制者: 日历为每格 copy() 一个, 交给它当天的状态后调用 refreshContent() */
public interface IDayRenderer {
    void setDay(Day day);

    void refreshContent();

    IDayRenderer copy();
}
