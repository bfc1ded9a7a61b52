// 替身: SmartRefreshLayout 1.x 本机无法获得, 只含应用调用的成员 (MaterialHeader: 刷新时显示的圆形进度头部)
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.BLUE};

    public MaterialHeader(Context context) {
        super(context);
    }

    /** 设置进度圈的颜色, 用第一个 */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Only the first color is drawn, as a fixed 270-degree arc; the library's header spins its
        // arc and cycles through all the given colors.
        paint.setColor(colors[0]);
        RectF arc = new RectF(size / 4f, size / 4f, size * 3 / 4f, size * 3 / 4f);
        canvas.drawArc(arc, -90, 270, false, paint);
    }
}
