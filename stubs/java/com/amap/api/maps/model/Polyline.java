// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的折线
 */
public final class Polyline {
    private final List<LatLng> points;
    private final float width;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
    }
}
