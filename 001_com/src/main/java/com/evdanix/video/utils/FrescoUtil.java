package com.evdanix.video.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.evdanix.video.api.VideoConstans;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * function: Fresco框架显示图片工具类
 */

public class FrescoUtil {
    /**drawableRes*/
    public static Uri getUriByRes(int drawableRes) {
        return Uri.parse("res:///" + drawableRes);
    }

    /**网络图片*/
    public static Uri getUriByNetUrl(String netUrl) {
        if (netUrl != null) {
            if (!netUrl.contains("http")) {
                if (!netUrl.startsWith("/")) {
                    netUrl = "/" + netUrl;
                }

                // The host is chosen by VideoConstans.versionCode; only the value 3 selects the
                // alternate host.
                if (VideoConstans.versionCode == 3) {
                    netUrl = "http://img-alt.example" + netUrl;
                } else {
                    netUrl = "http://img.example" + netUrl;
                }
            }
        } else {
            // A null URL becomes an empty string, so a Uri is still returned, not null.
            netUrl = "";
        }

        // The final string goes through StringUtil.getStringReplaceCN before parsing and is logged
        // at error level on every call.
        String function = StringUtil.getStringReplaceCN(netUrl);
        Log.e("function", function);
        return Uri.parse(function);
    }

    /**絕對路徑*/
    public static Uri getUriByFilePath(String filePath) {
        return Uri.parse("file://" + filePath);
    }

    /**
     * 本地文件
     *
     * @see #getUriByFile(String)
     */
    public static Uri getUriByFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * filePath相對assets的路徑
     *
     * @param filePath filePath.txt filePath/filePath.txt
     */
    public static Uri getUriByFile(String filePath) {
        return Uri.parse("asset:///" + filePath);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context        上下文
     * @param simpleDraweeView 显示图片的控件
     * @param url            网络图片地址
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, String url) {
        // Target size comes from the view's layout params, so they must be set. WRAP_CONTENT on
        // both sides makes this a no-op.
        loadNetImageByWH(context, simpleDraweeView, getUriByNetUrl(url), null, simpleDraweeView.getLayoutParams()
                .width, simpleDraweeView.getLayoutParams().height, null, null, false, 0, 0, 0
                , ScalingUtils.ScaleType.CENTER_CROP, null);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context        上下文
     * @param width          目标宽度
     * @param simpleDraweeView 显示图片的控件
     * @param url            网络图片地址
     */
    public static void loadNetImageByWH(Context context, int width, SimpleDraweeView simpleDraweeView, String
            url) {
        // Explicit width, with height taken from the view's layout params.
        loadNetImageByWH(context, simpleDraweeView, getUriByNetUrl(url), null, width, simpleDraweeView
                .getLayoutParams().height, null, null, false, 0, 0, 0
                , ScalingUtils.ScaleType.CENTER_CROP, null);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context          上下文
     * @param simpleDraweeView 显示图片的控件
     * @param uri              图片路径
     * @param width            根据宽高作为目标尺寸
     * @param height           根据宽高作为目标尺寸
     * @param loadingDrawable  加载中图片
     * @param failureDrawable  最终任务失败后显示
     * @param roundAsCircle    是否圆形
     * @param corners          圆角 (roundAsCircle 为 false 时起效)
     * @param borderColor      圆角或圆形的 边框颜色
     * @param borderRoundWidth 边框宽度
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width,
                                        int height, Drawable loadingDrawable, Drawable failureDrawable, boolean
                                                roundAsCircle, int corners, int borderRoundWidth, int
                                                borderColor) {
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, loadingDrawable, failureDrawable,
                roundAsCircle, corners, borderRoundWidth, borderColor, ScalingUtils.ScaleType.CENTER_CROP, null);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context          上下文
     * @param simpleDraweeView 显示图片的控件
     * @param uri              图片路径
     * @param width            根据宽高作为目标尺寸
     * @param height           根据宽高作为目标尺寸
     * @param loadingDrawable  加载中图片
     * @param failureDrawable  最终任务失败后显示
     * @param roundAsCircle    是否圆形
     * @param corners          圆角 (roundAsCircle 为 false 时起效)
     * @param borderColor      圆角或圆形的 边框颜色
     * @param borderRoundWidth 边框宽度
     * @param scaleType        缩放的方法
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width,
                                        int height, Drawable loadingDrawable, Drawable failureDrawable, boolean
                                                roundAsCircle, int corners, int borderRoundWidth, int
                                                borderColor, ScalingUtils.ScaleType scaleType) {
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, loadingDrawable, failureDrawable,
                roundAsCircle, corners, borderRoundWidth, borderColor, scaleType, null);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context          上下文
     * @param simpleDraweeView 显示图片的控件
     * @param uri              图片路径
     * @param width            根据宽高作为目标尺寸
     * @param height           根据宽高作为目标尺寸
     * @param loadingDrawable  加载中图片
     * @param failureDrawable  最终任务失败后显示
     * @param roundAsCircle    是否圆形
     * @param corners          圆角 (roundAsCircle 为 false 时起效)
     * @param borderColor      圆角或圆形的 边框颜色
     * @param borderRoundWidth 边框宽度
     * @param scaleType        缩放的方法
     * @param controllerListener 监听
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width,
                                        int height, Drawable loadingDrawable, Drawable failureDrawable, boolean
                                                roundAsCircle, int corners, int borderRoundWidth, int
                                                borderColor, ScalingUtils.ScaleType scaleType, ControllerListener
                                                controllerListener) {
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, loadingDrawable, failureDrawable,
                roundAsCircle, corners, borderRoundWidth, borderColor, scaleType, controllerListener);
    }

    /**
     * 根据宽高 加载网络图片 默认经宽高作为目标尺寸
     *
     * @param context          上下文
     * @param simpleDraweeView 显示图片的控件
     * @param uri              图片路径
     * @param lowresUri        低分辨率图片路径
     * @param width            根据宽高作为目标尺寸
     * @param height           根据宽高作为目标尺寸
     * @param loadingDrawable  加载中图片
     * @param failureDrawable  最终任务失败后显示
     * @param roundAsCircle    是否圆形
     * @param corners          圆角 (roundAsCircle 为 false 时起效)
     * @param borderColor      圆角或圆形的 边框颜色
     * @param borderRoundWidth 边框宽度
     * @param scaleType        缩放的方法
     * @param controllerListener 监听
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, Uri
            lowresUri, int width, int height, Drawable loadingDrawable, Drawable failureDrawable, boolean
                                                roundAsCircle, int corners, int borderRoundWidth, int
                                                borderColor, ScalingUtils.ScaleType scaleType, ControllerListener
                                                controllerListener) {
        // When both sides are WRAP_CONTENT there is no target size to resize to, so the view is
        // left untouched: no hierarchy, no controller, and any image it already shows stays.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        // MATCH_PARENT (-1) is turned into a real pixel width from the screen width minus the left
        // and right margins, e.g. 1080 - 16 - 16 = 1048. The parent's actual width is not
        // consulted.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] margins = getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
            width = getScreenWidth(context) - margins[0] - margins[2];
        }
        // Same rule for height, using the screen height and the top and bottom margins.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] margins = getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
            height = getScreenHeight(context) - margins[1] - margins[3];
        }

        // The border, circle and corner radius are all applied together. The corner radius only
        // shows when roundAsCircle is false.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(borderColor, borderRoundWidth);//边框
        roundingParams.setRoundAsCircle(roundAsCircle); // 圆形
        roundingParams.setCornersRadius(corners); // 圆角半径

        // 圆角半径,边框显示Fresco自带的API
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        GenericDraweeHierarchy hierarchy = hierarchyBuilder.setFadeDuration(100)
                .setPlaceholderImage(loadingDrawable)
                .setFailureImage(failureDrawable)
                .setRoundingParams(roundingParams)
                .setActualImageScaleType(scaleType).build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        ImageRequest imageRequest;
        // A zero or a WRAP_CONTENT (-2) left on either side falls back to an unresized request,
        // since ResizeOptions takes positive sizes only.
        if (width <= 0 || height <= 0) {
            imageRequest = ImageRequest.fromUri(uri);
        } else {
            imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
        }
        // The low-res request is always set, even when lowresUri is null, as it is for every
        // overload here.
        controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowresUri));
        controllerBuilder.setImageRequest(imageRequest);
        // Passing the old controller lets Fresco reuse it for this view instead of building a
        // fresh one each call.
        controllerBuilder.setOldController(simpleDraweeView.getController());
        controllerBuilder.setControllerListener(controllerListener);
        // The hierarchy is replaced before the new controller is attached, so the placeholder,
        // rounding and scale type are in place when loading starts.
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setController(controllerBuilder.build());
    }

    //得到Margin
    public static int[] getSimpleDraweeViewMargin(ViewGroup.LayoutParams rLp) {
        // Returns {left, top, right, bottom}. Null params, or a LayoutParams type not listed, give
        // all zeros.
        int[] temp = new int[4];
        if (rLp == null) {
            temp[0] = 0;//marginLeft
            temp[1] = 0;//marginTop
            temp[2] = 0;//marginRight
            temp[3] = 0;//marginBottom
        } else if (rLp instanceof LinearLayout.LayoutParams) {
            temp[0] = ((LinearLayout.LayoutParams) rLp).leftMargin;//marginLeft
            temp[1] = ((LinearLayout.LayoutParams) rLp).topMargin;//marginTop
            temp[2] = ((LinearLayout.LayoutParams) rLp).rightMargin;//marginRight
            temp[3] = ((LinearLayout.LayoutParams) rLp).bottomMargin;//marginBottom
        } else if (rLp instanceof RelativeLayout.LayoutParams) {
            temp[0] = ((RelativeLayout.LayoutParams) rLp).leftMargin;//marginLeft
            temp[1] = ((RelativeLayout.LayoutParams) rLp).topMargin;//marginTop
            temp[2] = ((RelativeLayout.LayoutParams) rLp).rightMargin;//marginRight
            temp[3] = ((RelativeLayout.LayoutParams) rLp).bottomMargin;//marginBottom
        } else if (rLp instanceof FrameLayout.LayoutParams) {
            temp[0] = ((FrameLayout.LayoutParams) rLp).leftMargin;//marginLeft
            temp[1] = ((FrameLayout.LayoutParams) rLp).topMargin;//marginTop
            temp[2] = ((FrameLayout.LayoutParams) rLp).rightMargin;//marginRight
            temp[3] = ((FrameLayout.LayoutParams) rLp).bottomMargin;//marginBottom
        } else if (rLp instanceof TableLayout.LayoutParams) {
            temp[0] = ((TableLayout.LayoutParams) rLp).leftMargin;//marginLeft
            temp[1] = ((TableLayout.LayoutParams) rLp).topMargin;//marginTop
            temp[2] = ((TableLayout.LayoutParams) rLp).rightMargin;//marginRight
            temp[3] = ((TableLayout.LayoutParams) rLp).bottomMargin;//marginBottom
        } else {
            temp[0] = 0;//marginLeft
            temp[1] = 0;//marginTop
            temp[2] = 0;//marginRight
            temp[3] = 0;//marginBottom
        }
        return temp;
    }

    /**
     * 根据url 判断 图片是否已缓存到本地
     */
    public static boolean isDownloaded(Uri uri) {
        if (uri == null) {
            return false;
        }
        // Uses the same encoded cache key Fresco builds for a plain request from this Uri, so a
        // lookup only matches images loaded without a different key source.
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainDiskStorageCache().hasKey(cacheKey);
    }

    /**
     * 根据uri 得到缓存到本地图片的文件
     */
    public static File getDiskCacheFile(Uri uri) {
        File localFile = null;
        // Returns null when the Uri is null or not in the main disk cache.
        if (isDownloaded(uri)) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainDiskStorageCache()
                    .getResource(cacheKey);
            // The cast assumes the disk cache hands back file-backed resources.
            localFile = ((FileBinaryResource) resource).getFile();
        }
        return localFile;
    }

    /**得到屏幕分辨率宽度*/
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // These are the display metrics of the default display. On some devices they can exclude
        // system bars, so they are not the window size.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**得到屏幕分辨高度*/
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
