/*
 * Draws straight divider lines between RecyclerView items laid out by a LinearLayoutManager. The
 * constructors chain down to the four-argument one, with defaults of 1 dp, the line_gray color and
 * a 15 dp side margin, and convert the sizes from dp to pixels once. getItemOffsets reserves room
 * under each item in vertical lists. onDraw paints a line for every attached child: under it in
 * vertical lists, or to its right in horizontal ones.
 */
package com.telleren.gpscustomer.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.telleren.gpscustomer.R;

/**
 * recycler view divider
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    private float dividerSize;
    private Paint paint;
    private float dividerMargin;

    public LinearDividerDecoration(Context context) {
        this(context, 1);
    }

    public LinearDividerDecoration(Context context, float divider) {
        this(context, divider, context.getResources().getColor(R.color.line_gray));
    }

    public LinearDividerDecoration(Context context, float dividerSize, @ColorInt int dividerColor) {
        this(context, dividerSize, dividerColor, 15);
    }

    public LinearDividerDecoration(Context context, float dividerSize, @ColorInt int dividerColor, float dividerMargin) {
        // Both sizes are given in dp. For example, 1 dp on a screen with density 2 becomes 2 px,
        // and the default 15 dp margin becomes 30 px.
        this.dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerSize, context.getResources().getDisplayMetrics());
        this.dividerMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerMargin, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Every item, the last one included, gets dividerSize px of space at its bottom;
                // horizontal lists get no offset here.
                outRect.set(0, 0, 0, (int) dividerSize);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }

    /**
     * 水平
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each line spans the list's height inside its padding. It starts at the child's right
        // edge plus its right margin and horizontal translation, and dividerMargin is not applied
        // in this direction.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final float right = (int) (left + dividerSize);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 垂直
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the line under a child that is being animated. For
            // example, a child with bottom 200, margin 0 and translation 0, with a 2 px divider,
            // gets a line from 200 to 202, inset by dividerMargin on both sides.
            final float top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = (int) (top + dividerSize);
            c.drawRect(left + dividerMargin, top, right - dividerMargin, bottom, paint);
        }
    }
}
