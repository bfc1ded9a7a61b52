// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

/** 以布局资源画一格的日视图, 子类在 refreshContent() 中按 day 更新子视图 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }
}
