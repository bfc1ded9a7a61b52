// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (图表的绘图区)
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }
}
