// 替身: 高德地图引擎是仅限 Android 的原生代码, 本机无法加载; 只含应用调用的成员
package com.amap.api.maps;

/**
 * 地图控件开关 (替身不绘制控件, 只保存)
 */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;
    private boolean scaleControlsEnabled;

    /**
     * Only stored; the SDK shows or hides this control.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }
}
