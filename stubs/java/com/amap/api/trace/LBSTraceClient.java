// 替身: 轨迹纠偏由高德服务器完成, 本机无法访问; 只含应用调用的成员
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹纠偏: 不做道路吸附, 把给出的点原样 (坐标类型不换算) 作为纠偏后的轨迹交回。
 * 在主线程异步 (post) 先调一次 onTraceProcessing(0, 1, 全部点), 再调 onFinished:
 * 距离为相邻点球面距离之和 (米), 等待时间为起点速度为 0 的相邻点时间差之和 (秒); 没有点时调 onRequestFailed
 */
public class LBSTraceClient {
    private static LBSTraceClient instance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    /**
     * The SDK snaps the track to roads through AMap's server; here the points come back unchanged
     * and coordType is unused.
     */
    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordType, TraceListener listener) {
        List<TraceLocation> given = new ArrayList<>(locations);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (given.isEmpty()) {
                listener.onRequestFailed(lineID, "轨迹点为空");
                return;
            }
            List<LatLng> points = new ArrayList<>();
            double distance = 0;
            long waitingMillis = 0;
            for (int i = 0; i < given.size(); i++) {
                TraceLocation location = given.get(i);
                points.add(new LatLng(location.latitude, location.longitude));
                if (i > 0) {
                    distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                    if (given.get(i - 1).speed == 0) {
                        waitingMillis += location.time - given.get(i - 1).time;
                    }
                }
            }
            listener.onTraceProcessing(0, 1, points);
            listener.onFinished(lineID, points, (int) Math.round(distance), (int) (waitingMillis / 1000));
        });
    }
}
