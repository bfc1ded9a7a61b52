// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线的选项
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    /**
     * Polyline copies only points and width, so colors and gradient are dropped.
     */
    List<Integer> colorValues;
    boolean useGradient;
    float width;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
