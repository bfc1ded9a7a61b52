// 替身: 轨迹纠偏由高德服务器完成, 本机无法访问; 只含应用调用的成员
package com.amap.api.trace;

/**
 * 一个待纠偏的轨迹点: 经纬度、速度 (km/h)、方向与时间 (毫秒)
 */
public class TraceLocation {
    double latitude;
    double longitude;
    float speed;
    float bearing;
    long time;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
