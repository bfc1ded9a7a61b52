// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图控件: 布局里的普通 View, 不绘制地图; 镜头、标记等状态在 getMap() 的 AMap 里
 */
public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    // 以下生命周期: 替身没有渲染线程, 只在销毁时停掉定位蓝点的定位
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }
}
