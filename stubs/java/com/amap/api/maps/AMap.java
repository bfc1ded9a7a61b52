// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图: 保存标记、折线、镜头位置与缩放级别、控件开关和定位蓝点; 不绘制。
 * 镜头变化 (move 和 animate) 立即生效, 没有动画过程。
 * 可见区域和"显示整个范围"的缩放级别按 Web 墨卡托投影 (每级 256 像素的世界) 与 MapView 的像素尺寸计算,
 * MapView 尚未布局时按屏幕尺寸计算。
 */
public class AMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // 初始镜头: 北京, 10 级
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.9042, 116.4074), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationChangeListener;
    private AMapLocationClient myLocationClient;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = apply(update);
    }

    /**
     * Unlike the AMap SDK, which animates the camera to the new position, this stub replaces the
     * position at once, exactly like moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = apply(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    // 清除所有标记和折线
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * 打开时用定位替身定位一次, 把结果交给 OnMyLocationChangeListener (失败时经纬度为 0);
     * 样式为 LOCATION_TYPE_LOCATE 时定位成功后镜头移到定位点
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
        if (!enabled) {
            return;
        }
        myLocationClient = new AMapLocationClient(mapView.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        myLocationClient.setLocationOption(option);
        myLocationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0
                    && myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
                cameraPosition = new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
            }
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        });
        myLocationClient.startLocation();
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.position != null) {
            return update.position;
        }
        // 范围的墨卡托坐标 (0..1), 居中并取能完整放下范围的最大缩放级别
        double west = mercatorX(update.bounds.southwest.longitude);
        double east = mercatorX(update.bounds.northeast.longitude);
        double north = mercatorY(update.bounds.northeast.latitude);
        double south = mercatorY(update.bounds.southwest.latitude);
        double width = Math.max(1, viewWidth() - 2 * update.padding);
        double height = Math.max(1, viewHeight() - 2 * update.padding);
        double scale = Math.min(width / (256 * (east - west)), height / (256 * (south - north)));
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        LatLng center = new LatLng(latitudeOf((north + south) / 2), longitudeOf((west + east) / 2));
        return new CameraPosition(center, zoom, 0, 0);
    }

    // 以镜头中心和缩放级别算出 MapView 四角的经纬度
    VisibleRegion visibleRegion() {
        // Only target and zoom are used, so tilt and bearing are ignored and the corners always
        // form a latitude/longitude box, whereas a tilted SDK map gives a trapezoid.
        double scale = 256 * Math.pow(2, cameraPosition.zoom);
        double x = mercatorX(cameraPosition.target.longitude);
        double y = mercatorY(cameraPosition.target.latitude);
        double halfWidth = viewWidth() / 2.0 / scale;
        double halfHeight = viewHeight() / 2.0 / scale;
        double left = longitudeOf(x - halfWidth);
        double right = longitudeOf(x + halfWidth);
        double top = latitudeOf(y - halfHeight);
        double bottom = latitudeOf(y + halfHeight);
        return new VisibleRegion(new LatLng(bottom, left), new LatLng(bottom, right),
                new LatLng(top, left), new LatLng(top, right));
    }

    private int viewWidth() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + radians / 2)) / (2 * Math.PI);
    }

    private static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    private static double latitudeOf(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
