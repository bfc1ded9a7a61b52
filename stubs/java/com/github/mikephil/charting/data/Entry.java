// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (一个数据点 x, y)
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
