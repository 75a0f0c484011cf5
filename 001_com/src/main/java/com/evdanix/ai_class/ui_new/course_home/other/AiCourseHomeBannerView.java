/*
 * Supplies the pages, the dot indicator and the autoplay interval for a carousel of BannerEntity
 * items, through callbacks overridden from BaseBanner. The constructor builds one RelativeLayout
 * holding a horizontally centred SquareFlowIndicator. onCreateIndicator resizes that indicator to
 * the list and returns the same layout each time, and setCurrentIndicator moves its highlight.
 * Each page is a square-cornered SimpleDraweeView that falls back to a bundled default image, and
 * the interval comes from a remote config value in seconds.
 */
package com.evdanix.ai_class.ui_new.course_home.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.ai_class.R;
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

public class AiCourseHomeBannerView extends BaseBanner<BannerEntity> {
    private Context mContext;
    /**
     * Returned unchanged by getPageScale.
     */
    private static final float PAGE_SCALE = 0.4096f;
    /**
     * Created once in the constructor and reused by every onCreateIndicator call.
     */
    private SquareFlowIndicator indicator;
    private RelativeLayout mIndicatorLayout;

    public AiCourseHomeBannerView(Context context) {
        this(context, null);
    }

    public AiCourseHomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Every constructor ends here; the wrapper spans the full width at content height, with the
     * indicator centred horizontally inside it.
     */
    public AiCourseHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Reading the old count before setCount lets forceLayout run only when the list size
        // differs, for example 4 dots becoming 2.
        int count = indicator.getCount();
        indicator.setCount(list.size());
        if (count != list.size()) {
            indicator.forceLayout();
        }
        // Re-syncs the highlight with the current real item after the count update.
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
        // Returns null for a null list or any position at or beyond the size; with 2 items,
        // position 2 fails because 1 >= 2 is false.
        if (null != list && (list.size() - 1) >= position) {
            image = new SimpleDraweeView(mContext);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.measure(0, 0);
            Uri uri;
            ImageRequest request = null;
            // Any exception while resolving the URL or building the request is swallowed, leaving
            // request null for the controller below.
            try {
                uri = Uri.parse(PicUrlHelper2.getPicUrl(list.get(position).getImage()));
                request = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(image.getWidth(), image.getHeight()))
                        .build();
            } catch (Exception e) {
            }

            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
            // The default ad drawable serves as both placeholder and failure image, stretched by
            // FIT_XY, and the loaded image gets no scale type from the hierarchy.
            GenericDraweeHierarchy hierarchy = builder
                    .setActualImageScaleType(null)
                    .setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.tc_v4_3_def_ad), null)
                    .setFailureImage(mContext.getResources().getDrawable(R.drawable.tc_v4_3_def_ad), null)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build();
            image.setHierarchy(hierarchy);
            // Reuses the view's existing controller through setOldController.
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(image.getController())
                    .setImageRequest(request)
                    .build();
            image.setController(mDraweeController);
            // An entity that reports itself empty shows the bundled default drawable rather than a
            // remote URL.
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
        // The config string holds seconds, so "3" gives 3000 ms.
        String time = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "banner_3.0_runtime");
        int intervalTime = 4000;
        // A null or unparsable value throws, is logged, and keeps the 4000 ms default.
        try {
            intervalTime = Integer.valueOf(time) * 1000;
        } catch (Exception e) {
            Log.d("LG", "轮播图的展示时间格式不正确" + time);
        }
        Log.d("LG", "banner的在线时间是" + intervalTime + "----" + time);
        // Only a zero result is replaced by 4000 ms, so that a configured "0" cannot stop the
        // timing.
        return intervalTime == 0 ? 4000 : intervalTime;
    }

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }
}
