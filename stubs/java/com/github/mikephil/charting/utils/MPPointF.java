// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (屏幕上的一点)
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
