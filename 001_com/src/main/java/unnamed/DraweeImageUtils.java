/*
 * Static helpers for loading images into Fresco SimpleDraweeView widgets. Each short
 * loadNetImageByWH overload fills in default values and passes them to the full overload. That
 * overload turns MATCH_PARENT sizes into pixels from the screen size minus the view's margins. It
 * then builds the rounding and hierarchy settings and an image request, resized when both sides
 * are positive, and installs them on the view. The getUriBy methods turn assets, file paths,
 * files, URLs and resource ids into the Uri these loaders take.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class DraweeImageUtils {

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns the height in
     * pixels.
     */
    public static int getScreenHeight(Context context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Same lookup as getScreenHeight, returning the width in pixels.
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Returns the margins as {left, top, right, bottom}, cast from whichever listed layout-params
     * type matches. Null or any other type gives four zeros.
     */
    public static int[] getSimpleDraweeViewMargin(ViewGroup.LayoutParams layoutParams){
        int[] data = new int[4];
        if(layoutParams == null){
            data[0] = 0;
            data[1] = 0;
            data[2] = 0;
            data[3] = 0;
        }else if(layoutParams instanceof LinearLayout.LayoutParams){
            data[0] = ((LinearLayout.LayoutParams)layoutParams).leftMargin;
            data[1] = ((LinearLayout.LayoutParams)layoutParams).topMargin;
            data[2] = ((LinearLayout.LayoutParams)layoutParams).rightMargin;
            data[3] = ((LinearLayout.LayoutParams)layoutParams).bottomMargin;
        }else if(layoutParams instanceof RelativeLayout.LayoutParams){
            data[0] = ((RelativeLayout.LayoutParams)layoutParams).leftMargin;
            data[1] = ((RelativeLayout.LayoutParams)layoutParams).topMargin;
            data[2] = ((RelativeLayout.LayoutParams)layoutParams).rightMargin;
            data[3] = ((RelativeLayout.LayoutParams)layoutParams).bottomMargin;
        }else if(layoutParams instanceof FrameLayout.LayoutParams){
            data[0] = ((FrameLayout.LayoutParams)layoutParams).leftMargin;
            data[1] = ((FrameLayout.LayoutParams)layoutParams).topMargin;
            data[2] = ((FrameLayout.LayoutParams)layoutParams).rightMargin;
            data[3] = ((FrameLayout.LayoutParams)layoutParams).bottomMargin;
        }else if(layoutParams instanceof TableLayout.LayoutParams){
            data[0] = ((TableLayout.LayoutParams)layoutParams).leftMargin;
            data[1] = ((TableLayout.LayoutParams)layoutParams).topMargin;
            data[2] = ((TableLayout.LayoutParams)layoutParams).rightMargin;
            data[3] = ((TableLayout.LayoutParams)layoutParams).bottomMargin;
        }else{
            data[0] = 0;
            data[1] = 0;
            data[2] = 0;
            data[3] = 0;
        }
        return data;
    }

    /**
     * Lets the caller choose size, placeholder, failure image, circle, corner radius and border.
     * No low-res image and no listener are used, and the scale type is CENTER_CROP.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width, int height, Drawable placeHolderImage, Drawable failureImage, boolean isRoundAsCircle, int rounded , int borderWidth, int borderColor){
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, placeHolderImage, failureImage, isRoundAsCircle, rounded, borderWidth, borderColor, ScalingUtils.ScaleType.CENTER_CROP, null);
    }
    /**
     * Like the overload above, but the caller also picks the scale type.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width, int height, Drawable placeHolderImage, Drawable failureImage, boolean isRoundAsCircle, int rounded , int borderWidth, int borderColor, ScalingUtils.ScaleType retryImageScaleType ){
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, placeHolderImage, failureImage, isRoundAsCircle, rounded, borderWidth, borderColor, retryImageScaleType, null);
    }
    /**
     * Like the overload above, plus a controller listener.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int width, int height, Drawable placeHolderImage, Drawable failureImage, boolean isRoundAsCircle, int rounded , int borderWidth, int borderColor, ScalingUtils.ScaleType retryImageScaleType, ControllerListener controllerListener){
        loadNetImageByWH(context, simpleDraweeView, uri, null, width, height, placeHolderImage, failureImage, isRoundAsCircle, rounded, borderWidth, borderColor, retryImageScaleType, controllerListener);
    }
    /**
     * This and the shorter overloads below take width and height from the view's own layout
     * params. Those params must already be set, or getLayoutParams() returns null and the call
     * throws.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int rounded , ScalingUtils.ScaleType retryImageScaleType){
        loadNetImageByWH(context, simpleDraweeView, uri, null, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, null, null, false, rounded, 0, 0, retryImageScaleType, null);
    }

    /**
     * Rounded corners only, with CENTER_CROP scaling, no placeholder, failure image or border.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, int rounded ){
        loadNetImageByWH(context, simpleDraweeView, uri, null, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, null, null, false, rounded, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, null);
    }

    /**
     * Caller-chosen scale type, with no rounding, border, placeholder or failure image.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, ScalingUtils.ScaleType retryImageScaleType){
        loadNetImageByWH(context, simpleDraweeView, uri, null, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, null, null, false, 0, 0, 0, retryImageScaleType, null);
    }
    /**
     * Same as the overload above, with a controller listener added.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, ScalingUtils.ScaleType retryImageScaleType, ControllerListener controllerListener){
        loadNetImageByWH(context, simpleDraweeView, uri, null, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, null, null, false, 0, 0, 0, retryImageScaleType, controllerListener);
    }
    /**
     * Plainest form: the view's own size, CENTER_CROP scaling and nothing else.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri){
        loadNetImageByWH(context, simpleDraweeView, uri, null, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, null, null, false, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, null);
    }
    /**
     * The argument named retryImageScaleType is applied as the actual image scale type. Every
     * overload in this class passes null for lowResImageRequest.
     */
    public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri uri, Uri lowResImageRequest, int width, int height, Drawable placeHolderImage, Drawable failureImage, boolean isRoundAsCircle, int rounded , int borderWidth, int borderColor, ScalingUtils.ScaleType retryImageScaleType, ControllerListener controllerListener){
        // When both sides are WRAP_CONTENT, no hierarchy or controller is set, so the view keeps
        // whatever it showed before.
        if(width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT){
            //不加载
        }else{

            // MATCH_PARENT becomes the screen width minus the left and right margins. For example,
            // a 1080-pixel screen with 16-pixel margins on each side gives 1048.
            if(width == ViewGroup.LayoutParams.MATCH_PARENT){
                int[] margins = getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
                width = getScreenWidth(context) - margins[0] -  margins[2];
            }
            // MATCH_PARENT height is worked out the same way, from the screen height minus the top
            // and bottom margins.
            if(height == ViewGroup.LayoutParams.MATCH_PARENT){
                int[] margins = getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
                height = getScreenHeight(context) - margins[1] -  margins[3];
            }


            // The short overloads pass a border width and colour of 0. Circle mode and corner
            // radius are both applied, so the caller chooses which one matters.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setBorder(borderColor, borderWidth);
            roundingParams.setRoundAsCircle(isRoundAsCircle);
            roundingParams.setCornersRadius(rounded);
            // Builds a new hierarchy on every call, using a 100 ms fade, the given placeholder and
            // failure drawables, and the rounding set above.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                    .setFadeDuration(100)
                    .setPlaceholderImage(placeHolderImage)
                    .setFailureImage(failureImage)
                    .setRoundingParams(roundingParams)
                    .setActualImageScaleType(retryImageScaleType)
                    .build();
            AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            ImageRequestBuilder imageRequestBuilder = null;
            ImageRequest imageRequest = null;
            // A zero or negative size on either side (such as one WRAP_CONTENT side) skips
            // ResizeOptions and decodes at full size.
            if(width > 0 && height > 0){
                imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);

                imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
                imageRequest = imageRequestBuilder.build();
            }else{
                imageRequest = ImageRequest.fromUri(uri);
            }
            controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowResImageRequest));//设置小图
            controllerBuilder.setImageRequest(imageRequest);
            // Hands over the view's current controller so the builder can reuse it rather than
            // start from scratch.
            controllerBuilder.setOldController(simpleDraweeView.getController());
            controllerBuilder.setControllerListener(controllerListener);
            simpleDraweeView.setHierarchy(hierarchy);
            // The hierarchy is replaced first, then the newly built controller starts the load.
            simpleDraweeView.setController(controllerBuilder.build());
        }
    }

    public static Uri getUriByAsset(String path){
        return Uri.parse("asset:///" + path);
    }

    public static Uri getUriByFilePath(String path){
        return Uri.parse("file://" + path);
    }

    /**
     * Uri.fromFile builds the file Uri from the File's path.
     */
    public static Uri getUriByFile(File file){
        return Uri.fromFile(file);
    }

    /**
     * Parses the string exactly as given, with no checks.
     */
    public static Uri getUriByNetUrl(String url){
        return Uri.parse(url);
    }

    public static Uri getUriByRes(int resID){
        return Uri.parse("res:///" + resID);
    }


}
