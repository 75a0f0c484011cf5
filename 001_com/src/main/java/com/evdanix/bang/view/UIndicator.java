/*
 * Draws one dot per page of an attached ViewPager and fills the dot of the current page.
 * attachToViewPager registers a page listener, and that listener keeps current in step with the
 * pager. For an UltraViewPagerAdapter the count is the real page count, and positions are reduced
 * modulo it, so a looping pager still lights the right dot. Height is fixed by the dot radius. The
 * dots are centred across the width and are not drawn at all for zero or one page.
 */
package com.evdanix.bang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPagerAdapter;

/**
 * A row of dots under a banner ViewPager, one per page (the real pages of a looping
 * UltraViewPager), the current page's dot filled.
 */
public class UIndicator extends View {

    /**
     * White fills the current page's dot, and the half-transparent white fills every other dot.
     */
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    /**
     * Kept in a field so the same instance can be removed when the view moves to another pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int count = pageCount();
            // Example for a looping pager with 3 real pages: position 7 gives 7 % 3 = 1, the
            // second dot. The zero check avoids a division by zero when there is no adapter.
            current = count == 0 ? 0 : position % count;
            invalidate();
        }
    };

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(0x80FFFFFF);
    }

    public void attachToViewPager(@NonNull ViewPager pager) {
        // Drops the old pager's listener first; without this, both pagers would move the dots.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        int count = pageCount();
        // Takes the starting page from the pager, because onPageSelected does not fire for the
        // page that is already shown.
        current = count == 0 ? 0 : pager.getCurrentItem() % count;
        // Asks for layout and a redraw, since the dot count may have changed.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return 0;
        // Uses getRealCount for looping adapters, whose getCount is larger than the number of real
        // pages.
        if (adapter instanceof UltraViewPagerAdapter) return ((UltraViewPagerAdapter) adapter).getRealCount();
        return adapter.getCount();
    }

    private float radius() {
        // The radius is 3dp converted to pixels, for example 9px at density 3.
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the dot diameter plus vertical padding, and width comes from the parent's
        // spec.
        int height = (int) (radius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        // A single page, or no adapter at all, shows no dots.
        if (count <= 1) return;
        float r = radius();
        float gap = r * 3;
        // The centre spacing is gap = 3r, so the space between dots is r. Example with r=3 and 4
        // dots: total = 4*6 + 3*3 = 33, so the centres sit 9px apart and the row is centred.
        float total = count * r * 2 + (count - 1) * (gap - r * 2);
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, r, i == current ? selectedPaint : normalPaint);
        }
    }
}
