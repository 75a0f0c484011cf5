/*
 * Supplies the pages, the dot indicator and the autoplay interval for a carousel of BannerEntity
 * items, through callbacks overridden from BaseBanner. The constructor builds one RelativeLayout
 * that holds a horizontally centred SquareFlowIndicator. onCreateIndicator sizes the indicator to
 * the current list and returns that same layout, and setCurrentIndicator moves its highlight. Each
 * page is a SimpleDraweeView with a default placeholder, a failure image and unequal rounded
 * corners. The interval comes from a remote config value given in seconds.
 */
package com.evdanix.ai_class.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.ai_class.R;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.tool_core.entity.BannerEntity;
import unnamed.FrescoImageUtils;
import unnamed.PicUrlHelper2;
import com.evdanix.tool_core.view.BaseBanner;
import com.evdanix.tool_core.view.SquareFlowIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

public class AiClassListBannerView extends BaseBanner<BannerEntity> {
    private Context mContext;
    /**
     * Returned unchanged by getPageScale.
     */
    private static final float PAGE_SCALE = 0.4096f;
    /**
     * The indicator and its wrapper are created once in the constructor and reused by every
     * onCreateIndicator call, so later calls only update the count and index.
     */
    private SquareFlowIndicator indicator;
    private RelativeLayout mIndicatorLayout;
    /**
     * Starts at 0 and changes only through reSetScreenState.
     */
    int open = 0;

    public AiClassListBannerView(Context context) {
        this(context, null);
    }

    public AiClassListBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Every constructor ends here; it builds the wrapper at full width and content height, with
     * the indicator centred horizontally inside it.
     */
    public AiClassListBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mIndicatorLayout = new RelativeLayout(context);
        mIndicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indicator = new SquareFlowIndicator(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIndicatorLayout.addView(indicator, params);
    }

    @Override
    public View onCreateIndicator() {
        // The old count is read before setCount so that forceLayout runs only when the size really
        // changes, for example going from 3 dots to 5 items.
        int count = indicator.getCount();
        indicator.setCount(list.size());
        if (count != list.size()) {
            indicator.forceLayout();
        }
        // Syncs the highlight with the current real item after the count may have changed.
        setCurrentIndicator(getRealCurrentItem());
        return mIndicatorLayout;
    }

    @Override
    public void setCurrentIndicator(int position) {
        indicator.setCurrentIndex(position);
    }


    @SuppressLint("NewApi")
    @Override
    public View onCreateItemView(int position) {
        SimpleDraweeView image = null;
        // A null list or a position past the last item creates no view, and null is returned; with
        // 3 items, position 3 fails because 2 >= 3 is false.
        if (null != list && (list.size() - 1) >= position) {
            image = new SimpleDraweeView(mContext);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.measure(0, 0);
            Uri uri;
            ImageRequest request = null;
            // If resolving the URL or building the request throws, request stays null and the
            // controller below is built with no request.
            try {
                uri = Uri.parse(PicUrlHelper2.getPicUrl(list.get(position).getImage()));
                request = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(image.getWidth(), image.getHeight()))
                        .build();
            } catch (Exception e) {
            }

            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
            // Placeholder and failure both show the default ad drawable stretched by FIT_XY.
            // Fresco takes corner radii as top-left, top-right, bottom-right, bottom-left, so
            // top-left and bottom-right get 10dp and the other two get 30dp, each converted to
            // pixels.
            GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(null)
                    .setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.tc_v4_3_def_ad), null)
                    .setFailureImage(mContext.getResources().getDrawable(R.drawable.tc_v4_3_def_ad), null)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setRoundingParams(new RoundingParams().setCornersRadii(ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 30),
                            ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 30)))
                    .build();
            image.setHierarchy(hierarchy);
            // Passing the view's current controller lets Fresco reuse it rather than build from
            // nothing.
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(request)
                    .build();
            image.setController(mDraweeController);
            // An entity that reports itself empty gets the bundled default drawable instead of a
            // remote image URL.
            if (!list.get(position).isEmpty()) {
                FrescoImageUtils.setImageUri(image, PicUrlHelper2.getPicUrl(list.get(position).getImage()));
            } else {
                FrescoImageUtils.setImageUri(image, R.drawable.tc_v4_3_def_ad);
            }

        }
        return image;
    }

    @Override
    public long getInterval() {
        // The config value is read as whole seconds, so "5" gives 5000 ms.
        String time = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "banner_3.0_runtime");
        int intervalTime = 4000;
        // A null or non-numeric value throws here, gets logged, and leaves the 4000 ms default in
        // place.
        try {
            intervalTime = Integer.valueOf(time) * 1000;
        } catch (Exception e) {
            Log.d("LG", "轮播图的展示时间格式不正确" + time);
        }
        Log.d("LG", "banner的在线时间是" + intervalTime + "----" + time);
        // A configured "0" would give a zero interval, so it is mapped back to 4000 ms; other
        // values pass through unchanged.
        return intervalTime == 0 ? 4000 : intervalTime;
    }

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }

    /**
     * Only stores the flag in open.
     */
    public void reSetScreenState(int open) {
        this.open = open;
    }
}
