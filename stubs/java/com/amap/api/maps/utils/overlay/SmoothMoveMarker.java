// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 沿折线平滑移动的标记: 主线程 Handler 每 50 毫秒走一步, 按已用时间占总时长的比例沿折线匀速前进,
 * 每步把剩余距离 (米) 交给 MoveListener.move, 到终点时为 0。startSmoothMove 后第一步立即执行 (剩余距离为全程)。
 * 走一步的时间取 SystemClock.uptimeMillis, 所以 Robolectric 推进主线程时钟即可让它移动
 */
public class SmoothMoveMarker {
    private static final long STEP_MILLIS = 50;

    public interface MoveListener {
        void move(double distance);
    }

    private final AMap map;
    /**
     * Steps and the MoveListener calls run on the main thread here; AMap's SmoothMoveMarker moves
     * on a worker thread, so its listener is called off the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private BitmapDescriptor descriptor;
    private Marker marker;
    private List<LatLng> points = new ArrayList<>();
    // 从起点到每个点的累计距离
    private double[] distances = new double[0];
    private long totalMillis;
    private long elapsedMillis;
    private long lastStepTime;
    private boolean moving;
    private int index;
    private LatLng position;
    private MoveListener moveListener;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    // 设置移动的点, 停止移动并回到第一个点
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        distances = new double[this.points.size()];
        for (int i = 1; i < distances.length; i++) {
            distances[i] = distances[i - 1] + AMapUtils.calculateLineDistance(this.points.get(i - 1), this.points.get(i));
        }
        elapsedMillis = 0;
        index = 0;
        position = this.points.isEmpty() ? null : this.points.get(0);
        if (marker == null && position != null) {
            marker = map.addMarker(new MarkerOptions().position(position).icon(descriptor));
        } else if (marker != null) {
            marker.setPosition(position);
        }
    }

    // 走完全程的时间 (秒)
    public void setTotalDuration(int seconds) {
        this.totalMillis = seconds * 1000L;
    }

    // 开始或从停下的位置继续移动
    public void startSmoothMove() {
        if (points.isEmpty() || moving) {
            return;
        }
        moving = true;
        lastStepTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        moving = false;
        handler.removeCallbacks(step);
    }

    public LatLng getPosition() {
        return position;
    }

    // 当前所在线段的起点下标, 到终点后为最后一个点的下标
    public int getIndex() {
        return index;
    }

    public void destroy() {
        stopMove();
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        moveListener = null;
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        elapsedMillis += now - lastStepTime;
        lastStepTime = now;
        int last = points.size() - 1;
        double total = distances[last];
        double travelled = elapsedMillis >= totalMillis ? total : total * elapsedMillis / totalMillis;
        while (index < last && distances[index + 1] <= travelled) {
            index++;
        }
        if (index == last) {
            position = points.get(last);
        } else {
            LatLng from = points.get(index);
            LatLng to = points.get(index + 1);
            double fraction = (travelled - distances[index]) / (distances[index + 1] - distances[index]);
            position = new LatLng(from.latitude + fraction * (to.latitude - from.latitude),
                    from.longitude + fraction * (to.longitude - from.longitude));
        }
        if (marker != null) {
            marker.setPosition(position);
        }
        boolean finished = travelled >= total;
        if (finished) {
            moving = false;
        } else {
            handler.postDelayed(step, STEP_MILLIS);
        }
        if (moveListener != null) {
            moveListener.move(total - travelled);
        }
    }
}
