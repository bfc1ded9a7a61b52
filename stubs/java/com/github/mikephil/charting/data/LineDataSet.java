// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (一条折线的数据与样式; setMode 只记下, 替身一律画直线段)
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * The stub starts at 1; MPAndroidChart's line data sets start at 2.5.
     */
    private float lineWidth = 1f;
    private int circleColor = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getEntryIndex(Entry entry) {
        return entries.indexOf(entry);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /** 线宽 (dp) */
    public void setLineWidth(float lineWidth) {
        // The stub stores the value as given; MPAndroidChart caps it at 10 dp and keeps it in
        // pixels.
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // The stub gives null until a formatter is set; MPAndroidChart returns its default
        // formatter instead.
        return valueFormatter;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
