// 替身: 定位是设备 (高德定位 SDK 依赖 Android 设备与高德服务器), 本机没有; 只含应用调用的成员
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位客户端: 定位结果取自系统属性 amap.location, 格式 "纬度,经度,地址" (地址可省略);
 * 未设置时给出错误码 13 (定位失败) 的结果。
 * 每次 startLocation 后在主线程异步交付一次结果 (post); 选项不是单次定位时每 2 秒再交付一次, 直到 stopLocation
 */
public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "amap.location";
    // 定位失败: 没有可用的定位来源
    private static final int ERROR_NO_SOURCE = 13;
    private static final long INTERVAL_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        AMapLocation location = new AMapLocation("lbs");
        // The real AMap client gets its fix from the device and AMap's location service; this stub
        // reads the system property instead and ignores the Context.
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            location.errorCode = ERROR_NO_SOURCE;
        } else {
            String[] parts = setting.split(",", 3);
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (option.needAddress && parts.length > 2) {
                location.address = parts[2].trim();
            }
        }
        if (!option.onceLocation) {
            handler.postDelayed(deliver, INTERVAL_MILLIS);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
