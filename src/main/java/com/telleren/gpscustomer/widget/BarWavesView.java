/*
 * Draws a row of red vertical bars, one for each value given to setWaveHeight, each centred on the
 * view's middle line and sized as a fraction of the view height. setWaveHeight stores a copy of
 * the array and asks for a redraw. onDraw reads only that copy, so later writes to the caller's
 * array do not appear until the next call.
 */
package com.telleren.gpscustomer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 求救录音的音量波形: 每个值 (0~1, 占视图高度的比例) 画一根竖条, 竖条以中线上下对称
 */
public class BarWavesView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] waveHeight = new float[0];

    public BarWavesView(Context context) {
        this(context, null);
    }

    public BarWavesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E53935"));
    }

    /**
     * 设置各竖条的高度比例并重画; 调用方会反复传入同一个数组, 故复制一份
     */
    public void setWaveHeight(float[] heights) {
        waveHeight = heights.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = waveHeight.length;
        if (count == 0) {
            return;
        }
        // Each bar gets an equal slot of the width and fills 60% of it, centred in the slot. For
        // example, a width of 300 with 10 values gives a slot of 30, a bar of 18 and a margin of 6
        // on each side.
        float slot = (float) getWidth() / count;
        float barWidth = slot * 0.6f;
        float centerY = getHeight() / 2f;
        // 音量为 0 时仍留一道细线, 表示正在录音
        float minHeight = getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < count; i++) {
            // Values are clamped to 0..1, so out-of-range input never draws past the view's top or
            // bottom edge.
            float value = Math.max(0f, Math.min(1f, waveHeight[i]));
            float half = Math.max(minHeight, getHeight() * value) / 2f;
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
