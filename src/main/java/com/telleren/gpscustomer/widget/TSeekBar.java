/*
 * A seek bar that draws a clock time above its track, mapping the progress onto a time range.
 * setTimeRange supplies the range and the formatter. It must be called before the first draw,
 * because onDraw calls updateText, which formats with that formatter. Each touch invalidates the
 * view so the label follows the thumb while it is dragged.
 */
package com.telleren.gpscustomer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TSeekBar extends AppCompatSeekBar {

    private Context context;
    private float textSize; //文字大小
    private int textColor;  //文字颜色
    private float textOffset; //偏移量
    private String displayText; //显示的文字
    Paint paint;    //画笔
    private float textWidth; //文字宽度

    public TSeekBar(Context context) {
        this(context, null);
    }

    public TSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TSeekBar, defStyle, 0);
        int count = array.getIndexCount();
        // Only attributes actually set in the XML or style are visited, so an absent attribute
        // leaves its field at 0.
        for (int i = 0; i < count; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case R.styleable.TSeekBar_ts_textColor:
                    textColor = array.getColor(index, Color.WHITE);
                    break;
                case R.styleable.TSeekBar_ts_textOffset:
                    textOffset = array.getDimension(index, 0);
                    break;

                case R.styleable.TSeekBar_ts_textSize:
                    textSize = array.getDimension(index, 15);
                    break;
            }
        }
        array.recycle();

        initPaint();
    }

    /**
     * dp转px
     */
    private int dpToPx(float dpValue) {
        return DensityUtils.dpToPx(context, dpValue);
    }

    /**
     * 时间范围
     */
    private long startTime, endTime;

    private SimpleDateFormat sdf;
    public void setTimeRange(Date sData, Date eData) {
        startTime = sData.getTime();
        endTime = eData.getTime();

        sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    }

    /**
     * 更新进度条头部显示的文字
     */
    private void updateText() {
        paint.getFontMetrics();

        long progress = getProgress();
        long diff = endTime - startTime;
        // Progress is read as a percentage of the range, and the multiplication comes before the
        // division to keep whole milliseconds. A 08:00:00 to 10:00:00 range has a diff of
        // 7,200,000 ms, so progress 25 adds 1,800,000 and gives 08:30:00.
        long current = startTime + progress * diff / 100;

        this.displayText = sdf.format(current);
        this.textWidth = paint.measureText(displayText);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(textSize);
        this.paint.setColor(textColor);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateText();

        int width = this.getProgressDrawable().getBounds().width(); //在画布上显示的总宽

        // width * getProgress() / 100 is computed in int before the float subtraction, which
        // centres the text on the thumb position. For example, track width 400 and progress 25
        // give 100, so a 60 px label gets x = 70 plus the left padding. The baseline y sits
        // textOffset above the top padding.
        float x = width * getProgress() / 100 - textWidth / 2 + getPaddingLeft();
        float y = getPaddingTop() - textOffset;

        canvas.drawText(displayText, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        return super.onTouchEvent(event);
    }
}
