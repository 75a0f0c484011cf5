/*
 * Builds a ViewPager and a dot row in one frame. The setters only store settings, and start()
 * applies them by installing a fresh adapter over the copied image list and rebuilding the dots. A
 * page-change listener keeps the dots matched to the page, whether it was swiped or turned by
 * turnPage. turnPage reposts itself while auto play lasts and is removed on detach.
 */
package com.example.ad_banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.ad_banner.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerClickListener;

/**
 * The ad banner: a ViewPager of pages made and filled by the ImageLoaderInterface, turning to the
 * next page every delay time while auto play runs. Banner style 1 draws a row of indicator dots
 * (the selected and unselected drawables of setIndicatorRes); a click on a page goes to the
 * BannerClickListener with the page index.
 */
public class Banner extends FrameLayout {
    /**
     * The only style start() checks; any other value leaves the indicator row empty.
     */
    public static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * A private copy, so later changes to the caller's list reach the pager only through setImages
     * and start.
     */
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private BannerClickListener listener;
    private int bannerStyle;
    private int indicatorSelectedResId;
    private int indicatorUnselectedResId;
    /**
     * Milliseconds between turns; nothing here changes it from 2000.
     */
    private int delayTime = 2000;
    private boolean autoPlay;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the runnable ends without reposting; only startAutoPlay
            // schedules it again.
            if (autoPlay && images.size() > 1) {
                // With 3 images on page 2, (2 + 1) % 3 = 0 wraps back to the first page, smoothly
                // scrolling across the pages in between.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, delayTime);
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
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp turned into pixels, e.g. 16 at a density of 2; the indicator is added after the
        // pager, so it draws on top of it.
        indicatorParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Stores the value and returns this for chaining; a resource id of 0 leaves that dot's image
     * untouched.
     */
    public Banner setIndicatorRes(int selectedResId, int unselectedResId) {
        this.indicatorSelectedResId = selectedResId;
        this.indicatorUnselectedResId = unselectedResId;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setOnBannerListener(BannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The pager is not told of the new list here; call start() afterwards to rebuild the adapter
     * and dots.
     */
    public Banner setImages(List<?> imageList) {
        images.clear();
        if (imageList != null) {
            images.addAll(imageList);
        }
        return this;
    }

    /**
     * Each call installs a new adapter and rebuilds the dots, so it must follow the setters it
     * depends on.
     */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Without a loader each page is an empty ImageView with no image set.
                View view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                // The loader may set the view's own layout params, so it runs before the pager takes the view
                // (ViewPager turns them into its own; set afterwards they would replace the pager's).
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), view);
                }
                container.addView(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is fixed when the page is made and matches its index in
                            // images.
                            listener.OnBannerClick(position);
                        }
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view itself is the adapter's key object (see isViewFromObject), so it
                // can be removed directly.
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        // One image gets no dots, since there is nothing to page between.
        if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < images.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dotParams.leftMargin = margin;
                dotParams.rightMargin = margin;
                indicator.addView(dot, dotParams);
            }
            selectIndicator(0);
        }
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing a pending turn first keeps repeated calls from running two chains that would
        // turn the page twice per delay.
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayTime);
    }

    private void selectIndicator(int position) {
        // Walks only the dots that exist, so with no dots it does nothing; every child is an
        // ImageView because start adds nothing else.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int resId = i == position ? indicatorSelectedResId : indicatorUnselectedResId;
            if (resId != 0) {
                ((ImageView) indicator.getChildAt(i)).setImageResource(resId);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending turn; autoPlay stays true, and turning resumes only through another
        // startAutoPlay.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
