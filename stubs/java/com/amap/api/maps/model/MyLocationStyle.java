// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps.model;

/**
 * 定位蓝点样式
 */
public class MyLocationStyle {
    // 只定位一次, 并把镜头移到定位点
    public static final int LOCATION_TYPE_LOCATE = 1;
    /**
     * Here the default is a one-time fix; AMap's default type locates continuously and follows the
     * device.
     */
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
