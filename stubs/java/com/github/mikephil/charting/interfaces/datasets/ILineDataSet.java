// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (折线数据集接口)
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getEntryIndex(Entry entry);

    int getColor();

    float getLineWidth();

    int getCircleColor();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    String getLabel();
}
