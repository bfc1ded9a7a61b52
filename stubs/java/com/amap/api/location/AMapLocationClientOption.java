// 替身: 定位是设备 (高德定位 SDK 依赖 Android 设备与高德服务器), 本机没有; 只含应用调用的成员
package com.amap.api.location;

/**
 * 定位选项
 */
public class AMapLocationClientOption {
    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
