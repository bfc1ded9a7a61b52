// 替身: 定位是设备 (高德定位 SDK 依赖 Android 设备与高德服务器), 本机没有; 只含应用调用的成员
package com.amap.api.location;

import android.location.Location;

/**
 * 一次定位结果: 错误码为 0 时经纬度与地址有效
 */
public class AMapLocation extends Location {
    int errorCode;
    String address = "";

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }
}
