/*
 * Draws a 270-degree ring gauge: a light grey track, a red arc for currentValues/maxValues, the
 * value in large text at the centre and the title with a km suffix beneath it. Each setter stores
 * its field and triggers a redraw. The title and current-value setters also rebuild the content
 * description, so accessibility reads the same text that is drawn. onDraw recomputes the square
 * arc bounds from the current size on every pass.
 */
package com.telleren.gpscustomer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 弧形进度条: 灰色底弧上按 当前值/最大值 画出彩色弧, 中间写数值, 下面写标题
 */
public class ColorArcProgressBar extends View {

    // 弧的起始角与总角度 (开口朝下)
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Drops trailing zeros and keeps at most two decimals, so 11 shows as 11 and 5.678 as 5.68,
     * both on screen and in the description.
     */
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final float density;

    private String title = "";
    private float maxValues;
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        updateDescription();
    }

    public void setTitle(String title) {
        this.title = title;
        updateDescription();
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = currentValues;
        updateDescription();
    }

    // 画出的文字也作为无障碍描述 (标题 数值km)
    private void updateDescription() {
        setContentDescription(title + " " + valueFormat.format(currentValues) + "km");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The square uses the smaller side minus the stroke width, so the stroke, which extends
        // half its width to each side of the path, stays inside the view. For example, 200x300
        // with a 30px stroke gives a 170px square at (15, 65).
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);

        // 底弧
        arcPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // 进度弧: 最大值为 0 时不画
        if (maxValues > 0) {
            // The ratio is clamped to 0..1, so a value above the maximum fills all 270 degrees and
            // a negative value draws nothing. For example, 3 of 12 sweeps 67.5 degrees.
            float ratio = Math.min(1f, Math.max(0f, currentValues / maxValues));
            arcPaint.setColor(Color.parseColor("#E53935"));
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, arcPaint);
        }

        // 数值与标题
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(28 * density);
        canvas.drawText(valueFormat.format(currentValues), getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * density);
        canvas.drawText(title + "(km)", getWidth() / 2f, getHeight() / 2f + 24 * density, textPaint);
    }
}
