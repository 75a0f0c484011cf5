package com.evdanix.posters.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.evdanix.posters.banner.adapter.BannerAdapter;
import com.evdanix.posters.banner.config.IndicatorConfig;
import com.evdanix.posters.banner.indicator.BezierIndicator;

/**
 * Description: a paged banner: a ViewPager2 over a {@link BannerAdapter}'s pages, with an
 * optional dot indicator along the bottom, page transformers, a gallery effect (neighbour pages
 * peeking in, a margin between pages, side pages scaled down) and an optional auto loop that moves
 * to the next page every few seconds, back to the first after the last.
 */
public class Banner extends FrameLayout {

    private static final long LOOP_TIME = 3000;

    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private BannerAdapter<?, ?> adapter;
    private BezierIndicator indicator;
    private int indicatorGravity = IndicatorConfig.DIRECTION_CENTER;
    private IndicatorConfig.Margins indicatorMargins;
    private boolean autoLoop = true;
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (autoLoop && count > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % count, true);
                postDelayed(this, LOOP_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setPageTransformer(transformers);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    public Banner setAdapter(BannerAdapter<?, ?> adapter) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        if (indicator != null) {
            indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
        }
        start();
        return this;
    }

    public BannerAdapter<?, ?> getAdapter() {
        return adapter;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public Banner setIndicator(BezierIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        indicator.setCount(adapter == null ? 0 : adapter.getItemCount());
        applyIndicatorLayout();
        return this;
    }

    public BezierIndicator getIndicator() {
        return indicator;
    }

    /** 0 left, 1 centre, 2 right, along the bottom */
    public Banner setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        applyIndicatorLayout();
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        indicatorMargins = margins;
        applyIndicatorLayout();
        return this;
    }

    private void applyIndicatorLayout() {
        if (indicator == null) {
            return;
        }
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        int horizontal;
        if (indicatorGravity == IndicatorConfig.DIRECTION_LEFT) {
            horizontal = Gravity.START;
        } else if (indicatorGravity == IndicatorConfig.DIRECTION_RIGHT) {
            horizontal = Gravity.END;
        } else {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        params.gravity = Gravity.BOTTOM | horizontal;
        if (indicatorMargins != null) {
            params.setMargins(indicatorMargins.leftMargin, indicatorMargins.topMargin,
                    indicatorMargins.rightMargin, indicatorMargins.bottomMargin);
        }
        indicator.setLayoutParams(params);
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    /**
     * Neighbour pages show [leftItemWidth]/[rightItemWidth] dp beside the current one, pages stand
     * [pageMargin] dp apart, and side pages are scaled to [scale] (below 1).
     */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin, float scale) {
        float density = getResources().getDisplayMetrics().density;
        if (leftItemWidth > 0 || rightItemWidth > 0) {
            View child = viewPager2.getChildAt(0);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                recyclerView.setPadding((int) ((leftItemWidth + pageMargin) * density), 0,
                        (int) ((rightItemWidth + pageMargin) * density), 0);
                recyclerView.setClipToPadding(false);
            }
        }
        addPageTransformer(new MarginPageTransformer((int) (pageMargin * density)));
        if (scale > 0 && scale < 1) {
            final float minScale = scale;
            addPageTransformer((page, position) -> {
                float factor = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
                page.setScaleY(factor);
            });
        }
        return this;
    }

    public Banner isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (autoLoop) {
            start();
        } else {
            stop();
        }
        return this;
    }

    public void setCurrentItem(int position) {
        viewPager2.setCurrentItem(position, false);
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public void start() {
        removeCallbacks(loopTask);
        if (autoLoop && isAttachedToWindow()) {
            postDelayed(loopTask, LOOP_TIME);
        }
    }

    public void stop() {
        removeCallbacks(loopTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }
}
