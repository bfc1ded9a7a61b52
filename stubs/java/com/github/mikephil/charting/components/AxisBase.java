// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (坐标轴: 标签格式, 网格线, 间隔, 标签数, 最小/最大值)
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private final DecimalFormat defaultFormat = new DecimalFormat("0.##");
    private float granularity;
    private int labelCount = 6;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** 未设置时按一般数字格式显示 */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return defaultFormat.format(value);
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** 相邻标签的间隔取它的整数倍 (0 为不限) */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** 标签间隔: 范围按标签数等分, 设了 granularity 时向上取其整数倍 */
    public float getLabelStep(float range) {
        float step = range / (labelCount - 1);
        return granularity > 0 ? (float) Math.ceil(step / granularity) * granularity : step;
    }

    /**
     * The count is only raised to at least 2 here; MPAndroidChart also caps it at 25.
     */
    public void setLabelCount(int count) {
        labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** 设置过的最小值, 否则为数据的最小值 */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }
}
