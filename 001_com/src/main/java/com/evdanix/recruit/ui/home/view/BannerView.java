/*
 * Supplies BaseBanner with the pages, interval, page scale and indicator for a carousel of
 * RecruitAdEntity images. Each page is a SimpleDraweeView that loads the ad image through Fresco,
 * with a default ad drawable as placeholder and failure image. The indicator is a centered
 * SquareFlowIndicator kept in step with the list size and the current page. The interval is read
 * from online config. RecruitAdapter calls reSetScreenState to stretch the banner to the full
 * screen width for the wide layout.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.view.SquareFlowIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

import unnamed.CommonUtils2;
import unnamed.FrescoImageUtils;
import unnamed.RecruitHelper;

public class BannerView extends BaseBanner<RecruitAdEntity> {

    /**
     * Returned from getPageScale for BaseBanner to use.
     */
    private static final float PAGE_SCALE = 0.4096f;
    private SquareFlowIndicator indicator;
    private RelativeLayout mIndicatorLayout;
    private Context mContext;
    /**
     * Last state passed to reSetScreenState; RecruitAdapter passes 0 for the normal layout and 1
     * for the wide one.
     */
    int open = 0;
    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The indicator is wrapped once in a full-width layout, and onCreateIndicator returns that
        // same layout on every call.
        mIndicatorLayout = new RelativeLayout(mContext);
        mIndicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        indicator = new SquareFlowIndicator(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIndicatorLayout.addView(indicator, params);
    }

    @Override
    public long getInterval() {
        // The config value is read in seconds and turned into milliseconds: "5" yields 5000.
        String bannerTime = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "banner_3.0_runtime");
        int intValue = 0;
        try {
            intValue = Integer.valueOf(bannerTime) * 1000;
        } catch (Exception e) {
            Log.d("LG", "轮播图的展示时间格式不正确" + bannerTime);
            intValue = 4000;
        }
        Log.d("LG", "banner的在线时间是" + intValue + "----" + bannerTime);
        // A configured 0 also falls back to 4000 ms.
        return intValue != 0 ? intValue : 4000;
    }

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }

    @Override
    public View onCreateIndicator() {
        // A relayout is forced only when the page count changed, for example from 3 to 5 ads.
        int temp = indicator.getCount();
        indicator.setCount(list.size());
        if (temp != list.size()) {
            indicator.forceLayout();
        }
        setCurrentIndicator(getRealCurrentItem());
        return mIndicatorLayout;
    }

    @Override
    public View onCreateItemView(final int realPosition) {
        SimpleDraweeView view = null;
        // Returns null when there is no list or realPosition is past the end, for example index 3
        // of a three-ad list.
        if (list == null || list.size() - 1 < realPosition) {
            return view;
        }

        view = new SimpleDraweeView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.measure(0, 0);
        ImageRequest request = null;
        // Any error while building the request leaves request null, and the controller is then
        // built without one.
        try {
            Uri uri = Uri.parse(RecruitHelper.getPicUrl(list.get(realPosition).getAdImgUrl()));
            request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(view.getWidth(), view.getHeight()))
                    .build();
        } catch (Exception e) {

        }

        // The placeholder, failure and actual images are all stretched with FIT_XY to fill the
        // page.
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(mContext.getResources()).setActualImageScaleType(null)
                        .setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                        .setFailureImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        view.setHierarchy(builder.build());

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();

        view.setController(controller);
        FrescoImageUtils.setImageUri(view, RecruitHelper.getPicUrl(list.get(realPosition).getAdImgUrl()));
        return view;
    }

    public void reSetScreenState(int open) {
        this.open = open;
        if (open == 1) {
            // Only state 1 changes the width. The view needs layout params for this, which it has
            // when inflated inside a parent, as RecruitAdapter does.
            this.getLayoutParams().width= CommonUtils2.getScreenWidth();
        }
    }

    /**
     * onCreateIndicator calls this with the real current item, so the highlighted square matches
     * the page on screen.
     */
    @Override
    public void setCurrentIndicator(int currentItem) {
        indicator.setCurrentIndex(currentItem);
    }
}
