// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

/**
 * 镜头变化: 指定的镜头位置, 或要完整显示的范围及其边距
 */
public final class CameraUpdate {
    final CameraPosition position;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
