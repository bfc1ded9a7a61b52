// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (纵轴)
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
