// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (可开关的图表部件)
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
