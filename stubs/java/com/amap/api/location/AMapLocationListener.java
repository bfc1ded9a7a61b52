// 替身: 定位是设备 (高德定位 SDK 依赖 Android 设备与高德服务器), 本机没有; 只含应用调用的成员
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
