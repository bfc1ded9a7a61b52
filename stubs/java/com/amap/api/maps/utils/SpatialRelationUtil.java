// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * 折线上离 point 最近的点: first 为该点所在线段的起点下标 (该点正是线段终点时为终点下标), second 为该点。
     * 在 point 附近按等距圆柱投影把每段当作平面线段求垂足, 按球面距离比较; 距离相同时取后面的线段
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        double cos = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * cos;
            double dy = b.latitude - a.latitude;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0
                    : (((point.longitude - a.longitude) * cos) * dx + (point.latitude - a.latitude) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            LatLng foot = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double distance = AMapUtils.calculateLineDistance(point, foot);
            if (distance <= bestDistance) {
                bestDistance = distance;
                bestIndex = t == 1 ? i + 1 : i;
                bestPoint = foot;
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
