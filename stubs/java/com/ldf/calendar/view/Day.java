// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.view;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

/** 日历中的一格: 日期、状态与所在行列 */
public class Day {
    private final State state;
    private final CalendarDate date;
    private final int posRow;
    private final int posCol;

    public Day(State state, CalendarDate date, int posRow, int posCol) {
        this.state = state;
        this.date = date;
        this.posRow = posRow;
        this.posCol = posCol;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }

    public int getPosRow() {
        return posRow;
    }

    public int getPosCol() {
        return posCol;
    }
}
