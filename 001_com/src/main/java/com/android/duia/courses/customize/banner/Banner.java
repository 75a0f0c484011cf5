package com.android.duia.courses.customize.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.duia.courses.customize.banner.config.IndicatorConfig;
import com.android.duia.courses.customize.banner.indicator.BaseIndicator;

/**
 * The ad banner of the course lists (ssx_course_fragment_banner_recycler): the adapter's pages side by side, one
 * page at a time; {@link #start()} turns to the next page every few seconds (after the last comes the first), and
 * the indicator marks the page shown. Some pages of the layout show their ads through PosterBannerView and call
 * nothing on it; SystemClassFragment and SpecialCoursesFragment hand it their banner adapter.
 */
public class Banner extends FrameLayout {

    private static final long LOOP_TIME = 3000;

    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private BaseIndicator indicator;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pages.getAdapter();
            if (!looping || adapter == null || adapter.getItemCount() <= 1) {
                return;
            }
            int next = (getCurrentItem() + 1) % adapter.getItemCount();
            pages.smoothScrollToPosition(next);
            showPosition(next);
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showPosition(getCurrentItem());
                }
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The indicator that marks the page shown; attachToBanner puts it on top of the pages. */
    public Banner setIndicator(BaseIndicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        if (attachToBanner) {
            addView(indicator);
        }
        showPosition(getCurrentItem());
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        pages.setAdapter(adapter);
        showPosition(0);
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pages.getAdapter();
    }

    /** The page shown (0 while there are none). */
    public int getCurrentItem() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        return Math.max(position, 0);
    }

    /** Starts turning the pages. */
    public Banner start() {
        stop();
        looping = true;
        postDelayed(loopTask, LOOP_TIME);
        return this;
    }

    public Banner stop() {
        looping = false;
        removeCallbacks(loopTask);
        return this;
    }

    private void showPosition(int position) {
        if (indicator == null) {
            return;
        }
        IndicatorConfig config = indicator.getIndicatorConfig();
        RecyclerView.Adapter<?> adapter = pages.getAdapter();
        config.indicatorSize = adapter == null ? 0 : adapter.getItemCount();
        config.currentPosition = position;
        indicator.requestLayout();
        indicator.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
