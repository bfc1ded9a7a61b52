// 替身: 轨迹纠偏由高德服务器完成, 本机无法访问; 只含应用调用的成员
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int index, int total, List<LatLng> segmentList);

    void onFinished(int lineID, List<LatLng> linePoints, int distance, int waitingTime);
}
