/*
 * Draws divider lines between RecyclerView items like LinearDividerDecoration, but leaves out the
 * line below the last item. getItemOffsets and drawVertical both look up each view's adapter
 * position and skip the last one, so reserved space and painted lines match. The constructors
 * default to 1 dp, line_gray and a 15 dp side margin, all converted from dp to pixels.
 */
package com.telleren.gpscustomer.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.telleren.gpscustomer.R;

/**
 * recycler view divider
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private float dividerSize;
    private Paint paint;
    private float dividerMargin;

    public ListDividerDecoration(Context context) {
        this(context, 1);
    }

    public ListDividerDecoration(Context context, float divider) {
        this(context, divider, context.getResources().getColor(R.color.line_gray));
    }

    public ListDividerDecoration(Context context, float dividerSize, @ColorInt int dividerColor) {
        this(context, dividerSize, dividerColor, 15);
    }

    public ListDividerDecoration(Context context, float dividerSize, @ColorInt int dividerColor, float dividerMargin) {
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
        // The adapter count is read for every item. With 4 items, positions 0 to 2 get dividerSize
        // px at the bottom and position 3 gets none. Horizontal lists reserve no space.
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (layoutManager instanceof LinearLayoutManager
                && (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL)
                && (itemPosition != itemCount - 1)) {
            //除去最后一个项目都设置分隔符
            outRect.set(0, 0, 0, (int) dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a grid gets both passes here and then
        // one more pass for its orientation from the branch below.
        if (layoutManager instanceof GridLayoutManager) {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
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
        // Vertical lines span the list's inner height at each child's right edge plus its margin
        // and translation. No item is skipped, and dividerMargin is not applied here.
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
        // 最后一个项目下不画线, 与 getItemOffsets 一致
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The check uses the adapter count rather than the child count. So the skip applies
            // only when the real last item is on screen, not to whichever child happens to be
            // attached last.
            if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) continue;
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The translation keeps the line attached to an animating child. The line is inset by
            // dividerMargin at both ends, for example 30 px on each side with the default 15 dp at
            // density 2.
            final float top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = (int) (top + dividerSize);
            c.drawRect(left + dividerMargin, top, right - dividerMargin, bottom, paint);
        }
    }
}
