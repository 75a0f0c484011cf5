/*
 * A RecyclerView item decoration that reserves a strip of mDividerHeight pixels below every item.
 * It paints the strip with a theme or resource drawable, a solid colour Paint, or both. The
 * constructors set the orientation, the drawable or paint, and the height. getItemOffsets makes
 * room for the strip, and onDraw fills it under each child currently attached to the parent.
 */
package com.evdanix.video.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read in the first constructor to obtain the platform's default list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int mOrientation;
    //分割线的高度
    private int mDividerHeight = 2;
    private Drawable mDivider;

    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // Every constructor passes through here, so mDivider starts as the theme divider and the
        // other constructors either replace it or draw on top of it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The strip height follows the resource drawable's own height instead of the default of 2
        // pixels.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The theme divider set by this(...) is kept, so the colour rectangle is painted over it.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set and reserves only a bottom gap, for every item including the
        // last one, whatever the orientation.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Both VERTICAL and HORIZONTAL draw strips below each child, inside the bottom offset.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    //LinearLayoutManager.HORIZONTAL--> 水平分布
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Here top and bottom hold the horizontal extent, the parent's width inside its left and
        // right padding, while left and right below hold the vertical extent.
        final int top = parent.getPaddingLeft();
        final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child with bottom 100 and bottomMargin 4 and a height of 2 gets a
            // strip from y 104 to 106, which lines up with the gap from getItemOffsets.
            final int left = child.getBottom() + layoutParams.bottomMargin;
            final int right = left + mDividerHeight;
            // With the height-and-colour constructor both draws run, the drawable first and the
            // rectangle over it.
            if (mDivider != null) {
                mDivider.setBounds(top, left, bottom, right);
                mDivider.draw(canvas);
            }

            if (mPaint != null) {
                canvas.drawRect(top, left, bottom, right, mPaint);
            }

        }
    }

    //LinearLayoutManager.VERTICAL 垂直分布
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }

            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }

        }
    }
}
