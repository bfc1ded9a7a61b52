// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员. 持有给它的数据, 在 onDraw 里画成简单的折线:
// 坐标轴标签 (经格式器), 网格线, 线段与圆点, 数值标签, 图例, 说明文字; 触摸或 highlightValue 选中最近的点并画标记.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private float phaseX = 1f;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        if (marker != null && marker.getChartView() == null) {
            marker.setChartView(this);
        }
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** 替身不缩放, 只记下 */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** 替身不拖动, 只记下 */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** 在 durationMillis 内从左到右逐步画出折线 */
    public void animateX(int durationMillis) {
        // ValueAnimator's default easing accelerates then decelerates, whereas MPAndroidChart's
        // animateX(int) runs linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** 选中第 dataSetIndex 条线上 x 最接近的点; 无数据时取消选中 */
    public void highlightValue(float x, int dataSetIndex) {
        highlight = null;
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry best = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        if (best != null) {
            highlight = new Highlight(best.getX(), best.getY(), dataSetIndex);
            if (marker != null) {
                marker.refreshContent(best, highlight);
            }
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            RectF content = viewPortHandler.getContentRect();
            if (content.width() > 0) {
                // Always picks from the first data set by x alone; MPAndroidChart picks the
                // closest entry across data sets and also weighs its distance in y.
                highlightValue(minX + (event.getX() - content.left) / content.width() * (maxX - minX), 0);
            }
        }
        return true;
    }

    /** 数据范围, 纵轴最小/最大值可由左轴设定 */
    private boolean computeRange() {
        boolean any = false;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = any ? Math.min(minX, e.getX()) : e.getX();
                maxX = any ? Math.max(maxX, e.getX()) : e.getX();
                minY = any ? Math.min(minY, e.getY()) : e.getY();
                maxY = any ? Math.max(maxY, e.getY()) : e.getY();
                any = true;
            }
        }
        minY = axisLeft.getAxisMinimum(minY);
        maxY = axisLeft.getAxisMaximum(maxY);
        if (maxX <= minX) {
            maxX = minX + Math.max(1, Math.ulp(minX));
        }
        if (maxY <= minY) {
            maxY = minY + Math.max(1, Math.ulp(minY));
        }
        return any;
    }

    private float toPixelX(RectF c, float x) {
        return c.left + (x - minX) / (maxX - minX) * c.width();
    }

    private float toPixelY(RectF c, float y) {
        return c.bottom - (y - minY) / (maxY - minY) * c.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = paint.getTextSize();
        float pad = 8 * density;
        RectF c = viewPortHandler.getContentRect();
        // Label room is a fixed 40 dp for each enabled y axis, where MPAndroidChart sizes these
        // offsets from the measured label widths.
        c.set(pad + (axisLeft.isEnabled() ? 40 * density : 0), pad + textHeight,
                getWidth() - pad - (axisRight.isEnabled() ? 40 * density : 0),
                getHeight() - pad - textHeight * (xAxis.isEnabled() ? 2 : 1) - (legend.isEnabled() ? textHeight * 1.5f : 0));
        if (!computeRange() || c.width() <= 0 || c.height() <= 0) {
            paint.setColor(Color.GRAY);
            // The text is drawn from the left padding; MPAndroidChart centres it in the view.
            canvas.drawText("No chart data available.", pad, getHeight() / 2f, paint);
            return;
        }
        drawAxes(canvas, c, textHeight);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, c, data.getDataSetByIndex(s), s);
        }
        paint.setColor(Color.DKGRAY);
        if (legend.isEnabled()) {
            float x = c.left;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                paint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - pad - textHeight * 0.8f, x + textHeight * 0.8f, getHeight() - pad, paint);
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x + textHeight, getHeight() - pad, paint);
                x += textHeight * 2 + paint.measureText(label);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            canvas.drawText(description.getText(), c.right - paint.measureText(description.getText()), c.bottom - pad, paint);
        }
        if (highlight != null && marker != null) {
            float px = toPixelX(c, highlight.getX());
            float py = toPixelY(c, highlight.getY());
            // Only the marker's fixed offset is applied, so the marker can run past the view edge;
            // MarkerView in MPAndroidChart shifts it to stay inside the chart.
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(px + offset.x, py + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** 网格线与坐标轴标签: 至多 labelCount 个, 间隔见 AxisBase.getLabelStep */
    private void drawAxes(Canvas canvas, RectF c, float textHeight) {
        // No axis lines are drawn, and the right axis draws no grid lines of its own;
        // MPAndroidChart draws both by default.
        paint.setStrokeWidth(1);
        int xCount = xAxis.getLabelCount();
        float xStep = xAxis.getLabelStep(maxX - minX);
        for (int i = 0; i < xCount && minX + i * xStep <= maxX + xStep / 1000; i++) {
            float x = minX + i * xStep;
            float px = toPixelX(c, x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(px, c.top, px, c.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                String label = xAxis.getFormattedLabel(x);
                float ty = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top - textHeight / 2 : c.bottom + textHeight * 1.5f;
                paint.setColor(Color.DKGRAY);
                float width = paint.measureText(label);
                canvas.drawText(label, Math.max(0, Math.min(px - width / 2, getWidth() - width)), ty, paint);
            }
        }
        int yCount = axisLeft.getLabelCount();
        float yStep = axisLeft.getLabelStep(maxY - minY);
        for (int i = 0; i < yCount && minY + i * yStep <= maxY + yStep / 1000; i++) {
            float y = minY + i * yStep;
            float py = toPixelY(c, y);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(c.left, py, c.right, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                String label = axisLeft.getFormattedLabel(y);
                canvas.drawText(label, c.left - paint.measureText(label) - 4 * density, py + textHeight / 3, paint);
            }
            // Right-axis labels reuse the left axis's range and steps; MPAndroidChart gives each
            // axis the range of the data sets bound to it.
            if (axisRight.isEnabled()) {
                canvas.drawText(axisRight.getFormattedLabel(y), c.right + 4 * density, py + textHeight / 3, paint);
            }
        }
    }

    /** 折线, 圆点与数值标签; 动画中只画前 phaseX 部分 */
    private void drawDataSet(Canvas canvas, RectF c, ILineDataSet set, int index) {
        int count = (int) Math.ceil(set.getEntryCount() * phaseX);
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(c, e.getX());
            float py = toPixelY(c, e.getY());
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            if (i > 0) {
                canvas.drawLine(prevX, prevY, px, py, paint);
            }
            paint.setColor(set.getCircleColor());
            // A circle is drawn for every point at a fixed 3 dp; MPAndroidChart lets a data set
            // hide circles or set their radius.
            canvas.drawCircle(px, py, 3 * density, paint);
            if (set.isDrawValuesEnabled()) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                        : String.valueOf(e.getY());
                paint.setColor(Color.DKGRAY);
                canvas.drawText(text, px - paint.measureText(text) / 2, py - 5 * density, paint);
            }
            prevX = px;
            prevY = py;
        }
        paint.setStrokeWidth(1);
    }
}
