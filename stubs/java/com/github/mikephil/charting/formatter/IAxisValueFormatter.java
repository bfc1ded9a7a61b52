// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (坐标轴标签格式)
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
