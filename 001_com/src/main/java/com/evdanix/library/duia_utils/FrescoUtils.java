/*
 * Wraps the Fresco image pipeline for SimpleDraweeView: it builds Uris for resources, assets,
 * files and network addresses, starts downloads, checks and reads the main disk cache, and loads
 * images into views. Every loadNetImageByWH overload fills in defaults and ends in the
 * fifteen-argument version. That version turns -1 sizes into screen size minus the view's margins
 * (read through getSimpleDraweeViewMargin), builds a rounding and placeholder hierarchy, and sets
 * a controller that reuses the view's old one. isDownloaded and getDiskCacheFile derive the same
 * encoded cache key from a request built from the Uri. Fresco must be initialized before any
 * pipeline call here.
 */
package com.evdanix.library.duia_utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 先获取屏幕显示的宽高和imageview的margin值换算出ImageView的宽高
 */
public class FrescoUtils {

	/**
	 * 下载图片
	 *
	 * @param subscriber 监听失败与成功回调函数
	 */
	public static void downLoadImg(Context context, final Uri uri, DataSubscriber subscriber){
		// The request carries only the source Uri and progressive rendering, with no resize
		// options, so the image is decoded at its full size.
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(uri)
				.setProgressiveRenderingEnabled(true)
				.build();
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		// The image is decoded into memory, not just fetched to disk; the context is passed to the
		// pipeline as the caller context.
		DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
		// CallerThreadExecutor runs the subscriber's callbacks on whatever thread delivers the
		// result, not on the main thread, so the subscriber must not touch views directly.
		dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
	}

	/**
	 * 下载图片
	 */
	public static void downLoadImg(Context context, final Uri uri){
		// This default subscriber only logs success or failure; the decoded Bitmap is not kept
		// anywhere, so this call is useful only to warm the caches.
		downLoadImg(context, uri, new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {
				Log.e("downLoadImg","onNewResultImpl");
			}
			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				Log.e("downLoadImg","onFailureImpl");
			}
		});
	}
	/**
	 * Returns margins as {left, top, right, bottom}. Null params, and any layout params type other
	 * than the four checked, give all zeros. For example, LinearLayout params with leftMargin 16
	 * and rightMargin 16 give {16, 0, 16, 0}.
	 */
	public static int[] getSimpleDraweeViewMargin(ViewGroup.LayoutParams layoutParams) {
		int[] external = new int[4];
		if (layoutParams == null) {
			external[0] = 0;
			external[1] = 0;
			external[2] = 0;
			external[3] = 0;
			return external;
		}
		if (layoutParams instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) layoutParams;
			external[0] = temp.leftMargin;
			external[1] = temp.topMargin;
			external[2] = temp.rightMargin;
			external[3] = temp.bottomMargin;
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) layoutParams;
			external[0] = temp.leftMargin;
			external[1] = temp.topMargin;
			external[2] = temp.rightMargin;
			external[3] = temp.bottomMargin;
		} else if (layoutParams instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams temp = (FrameLayout.LayoutParams) layoutParams;
			external[0] = temp.leftMargin;
			external[1] = temp.topMargin;
			external[2] = temp.rightMargin;
			external[3] = temp.bottomMargin;
		} else if (layoutParams instanceof TableLayout.LayoutParams) {
			TableLayout.LayoutParams temp = (TableLayout.LayoutParams) layoutParams;
			external[0] = temp.leftMargin;
			external[1] = temp.topMargin;
			external[2] = temp.rightMargin;
			external[3] = temp.bottomMargin;
		} else {
			external[0] = 0;
			external[1] = 0;
			external[2] = 0;
			external[3] = 0;
		}
		return external;
	}
	/**
	 * 获取uri通过本地raw or drawable资源文件
	 *
	 * @param resourceId 本地资源Id
	 */
	public static Uri getUriByRes(int resourceId) {
		Uri uri = Uri.parse("res:///" + resourceId);
		return uri;
	}
	/**
	 * 根据uri查询本地是否有缓存
	 */
	public static boolean isDownloaded(Uri loadUri) {
		if (loadUri == null)
			return false;
		// A plain request is built from the Uri so that the key matches the one Fresco writes for
		// an ordinary load of the same Uri.
		ImageRequest imageRequest = ImageRequest.fromUri(loadUri);
		CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
		// Only the main disk cache is consulted; an image held only in memory or in the
		// small-image disk cache reports false.
		return ImagePipelineFactory.getInstance().getMainFileCache()
				.hasKey(cacheKey);
	}
	/**
	 * 获取uri通过android asset文件
	 *
	 * @param assetname
	 *            assets目录下的文件名
	 */
	public static Uri getUriByAsset(String assetname) {
		Uri uri = Uri.parse("asset:///" + assetname);
		return uri;
	}
	/**
	 * 获取uri通过网络地址
	 *
	 * @param url
	 *            网络地址
	 */
	public static Uri getUriByNetUrl(String url) {
		Uri uri = Uri.parse(url);
		return uri;
	}
	/**
	 * 获取uri通过本地文件路径
	 *
	 * @param filepath
	 *            本地文件路径
	 */
	public static Uri getUriByFilePath(String filepath) {
		Uri uri = Uri.parse("file://" + filepath);
		return uri;
	}
	/**
	 * 获取uri通过本地文件
	 *
	 * @param file
	 *            本地文件
	 */
	public static Uri getUriByFile(File file) {
		// Unlike the string concatenation in getUriByFilePath, Uri.fromFile encodes special
		// characters in the path.
		return Uri.fromFile(file);
	}
	/**
	 * 加载gif，已不建议使用
	 */
	@Deprecated
	public static void loadGifPic(SimpleDraweeView simpleDraweeView, Uri loadUri, boolean autoAnim, BaseControllerListener<ImageInfo> controllerListener) {
		DraweeController draweeController;
		// No old controller is passed here, unlike the fifteen-argument loader, so a new
		// controller is built on every call; autoAnim decides whether animations start once the
		// image is loaded.
		draweeController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(loadUri))
				.setAutoPlayAnimations(autoAnim)
				.setControllerListener(controllerListener)
				.build();
		simpleDraweeView.setController(draweeController);
	}
	/**
	 * 加载图片，uri为空时显示占位资源
	 */
	@Deprecated
	public static void loadImg(SimpleDraweeView simpleDraweeView, Uri uri, int placeHolderResId) {
		// A null Uri is replaced by the placeholder resource, so the view always gets a Uri; a
		// non-null Uri that fails to load shows nothing from placeholderResId.
		if (uri == null) {
			uri = getUriByRes(placeHolderResId);

		}

		simpleDraweeView.setImageURI(uri);
	}
	/**
	 * 按指定宽高加载图片
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, int imgwidth, int imgheight, Uri loadUri, ScalingUtils.ScaleType scaleType,ControllerListener listener) {
		// Passes null for the thumbnail, placeholder, failure image and progress image, and
		// switches rounding off with false and zero radius, border width and border color.
		loadNetImageByWH(context, simpleDraweeView, loadUri, null, imgwidth, imgheight, null, null, false, 0, 0, 0, scaleType,null,listener);
	}

	/**
	 * 按控件布局的宽高加载图片
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri) {
		loadNetImageByWH(context, simpleDraweeView, loadUri, null, null);
	}

	/**
	 * 按控件布局的宽高加载图片
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, Drawable placeholderImage, Drawable failureImage) {
		// The layout params width and height may be pixels or the MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2) constants, which the final overload handles. getLayoutParams() must
		// not be null here.
		loadNetImageByWH(context, simpleDraweeView, loadUri, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, placeholderImage, failureImage, false, 0, 0, 0);
	}

	/**
	 * 按控件布局的宽高加载图片
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, Drawable placeholderImage, Drawable failureImage, boolean roundcircle) {
		loadNetImageByWH(context, simpleDraweeView, loadUri, simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height, placeholderImage, failureImage, roundcircle, 0, 0, 0);
	}

	/**
	 * 加载图片
	 *
	 * @param imgwidth         要显示的原图宽 -1 则屏幕宽
	 * @param imgheight        要显示的原图高 -1 则屏幕高，宽高有一个为0 则原图显示
	 * @param roundcircle      true 圆形
	 * @param roundedcorder    圆角弧度
	 * @param borderwidth      边框宽度
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, int imgwidth, int imgheight, Drawable placeholderImage, Drawable failureImage, boolean roundcircle, int roundedcorder, int borderwidth, int borderColor) {
		// CENTER_CROP is the default scale type for every overload that does not take one.
		loadNetImageByWH(context, simpleDraweeView, loadUri, imgwidth, imgheight, placeholderImage, failureImage, roundcircle, roundedcorder, borderwidth, borderColor, ScalingUtils.ScaleType.CENTER_CROP);
	}

	/**
	 * 加载图片
	 *
	 * @param imgwidth         要显示的原图宽 -1 则屏幕宽
	 * @param imgheight        要显示的原图高 -1 则屏幕高，宽高有一个为0 则原图显示
	 * @param roundcircle      true 圆形
	 * @param roundedcorder    圆角弧度
	 * @param borderwidth      边框宽度
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, int imgwidth, int imgheight, Drawable placeholderImage, Drawable failureImage, boolean roundcircle, int roundedcorder, int borderwidth, int borderColor, ScalingUtils.ScaleType scaleType) {
		// Passes no thumbnail, no progress image and no listener.
		loadNetImageByWH(context, simpleDraweeView, loadUri, null, imgwidth, imgheight, placeholderImage, failureImage, roundcircle, roundedcorder, borderwidth, borderColor, scaleType,null,null);
	}
	/**
	 * 加载图片
	 *
	 * @param imgwidth         要显示的原图宽 -1 则屏幕宽
	 * @param imgheight        要显示的原图高 -1 则屏幕高，宽高有一个为0 则原图显示
	 * @param roundcircle      true 圆形
	 * @param roundedcorder    圆角弧度
	 * @param borderwidth      边框宽度
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, int imgwidth, int imgheight, Drawable placeholderImage, Drawable failureImage, boolean roundcircle, int roundedcorder, int borderwidth, int borderColor, ScalingUtils.ScaleType scaleType,ControllerListener listener) {
		loadNetImageByWH(context, simpleDraweeView, loadUri, null, imgwidth, imgheight, placeholderImage, failureImage, roundcircle, roundedcorder, borderwidth, borderColor, scaleType,null,listener);
	}
	/**
	 * 加载图片
	 *
	 * @param thumbnail        低分辨率预览图，可传null
	 * @param width            要显示的原图宽 -1 则屏幕宽，宽高都为-2 则不加载
	 * @param height           要显示的原图高 -1 则屏幕高，宽高有一个为0 则原图显示
	 * @param roundcircle      true 圆形
	 * @param roundedcorder    圆角弧度
	 * @param borderWidth      边框宽度
	 * @param roundingBackgroundColor 进度条图片
	 */
	public static void loadNetImageByWH(Context context, SimpleDraweeView simpleDraweeView, Uri loadUri, Uri thumbnail, int width, int height, Drawable placeholderImage, Drawable failureImage, boolean roundcircle, int roundedcorder, int borderWidth, int borderColor, ScalingUtils.ScaleType scaleType, Drawable roundingBackgroundColor, ControllerListener controllerListener) {
		// Both sides WRAP_CONTENT returns before anything is set, so the view keeps its previous
		// hierarchy and controller. If only one side is -2, loading continues without resize.
		if (width == -2 && height == -2) {//wrap+wrap 直接返回
			return;
		}

		//获取屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size in pixels from the default display, used below only when a side is -1.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		//获取margin值计算实际显示宽高
		if (width == -1) {
			// MATCH_PARENT width becomes screen width minus the left and right margins, for
			// example 1080 - 24 - 24 = 1032; the parent's padding and size are not considered.
			int[] temp = FrescoUtils.getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
			width = dm.widthPixels - temp[0] - temp[2];
		}
		if (height == -1) {
			int[] temp = FrescoUtils.getSimpleDraweeViewMargin(simpleDraweeView.getLayoutParams());
			// Same for height with the top and bottom margins, for example 1920 - 0 - 0 = 1920.
			height = dm.heightPixels - temp[1] - temp[3];   //height改变为imageview真实的高
		}

		// Rounding params are always set, even with zero border and zero radius, so each load
		// through here replaces any rounding the view had.
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setBorder(borderColor, borderWidth);
		roundingParams.setRoundAsCircle(roundcircle);
		roundingParams.setCornersRadius(roundedcorder);

		// Fade-in lasts 100 ms. One scale type covers the actual, failure and placeholder images.
		// The drawable passed as roundingBackgroundColor becomes the progress bar image.
		GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(100).setPlaceholderImage(placeholderImage).setFailureImage(failureImage).setRoundingParams(roundingParams).setActualImageScaleType(scaleType).setFailureImageScaleType(scaleType).setPlaceholderImageScaleType(scaleType).setProgressBarImage(roundingBackgroundColor);
		GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder.build();

		AbstractDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
		ImageRequest loadImageRequest;
		// Any non-positive side (0, a remaining -2, or a negative result after subtracting
		// margins) skips ResizeOptions and decodes at original size; 1032 x 1920 asks the pipeline
		// to downsample toward that size.
		if (width <= 0 || height <= 0) {
			loadImageRequest = ImageRequest.fromUri(loadUri);
		} else {
			loadImageRequest = ImageRequestBuilder.newBuilderWithSource(loadUri).setResizeOptions(new ResizeOptions(width, height)).build();
		}
		// The thumbnail request is shown first and replaced when the main image arrives.
		draweeControllerBuilder.setLowResImageRequest(ImageRequest.fromUri(thumbnail));
		draweeControllerBuilder.setImageRequest(loadImageRequest);
		draweeControllerBuilder.setAutoPlayAnimations(true);
		// Handing over the view's current controller lets the builder reuse it instead of
		// allocating a new one.
		draweeControllerBuilder.setOldController(simpleDraweeView.getController());
		draweeControllerBuilder.setControllerListener(controllerListener);
		// A new hierarchy is set on each call, replacing one built from XML attributes.
		simpleDraweeView.setHierarchy(hierarchy);
		// Setting the controller starts the load once the view is attached.
		simpleDraweeView.setController(draweeControllerBuilder.build());
	}

	/**
	 * 获取磁盘中的文件
	 * @param sourceUri 1.网络地址 http://  2.本地地址 file:///imgPath 3.项目资源 res:///资源id
	 * @return 如果返回null 说明没缓存 或未找到
	 */
	public static File getDiskCacheFile(Uri sourceUri) {
		// isDownloaded builds the same cache key, so a Uri not in the main disk cache returns null
		// before any resource lookup.
		if (!isDownloaded(sourceUri))
			return null;
		ImageRequest imageRequest = ImageRequest.fromUri(sourceUri);
		if (imageRequest == null)
			return null;
		CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
		if (cacheKey == null)
			return null;
		// The entry can be evicted between the check above and this lookup, which is why a null
		// resource still leads to null.
		BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
		if (resource != null) {
			// The cast expects the main file cache to store entries as files. The returned file is
			// the cache's encoded entry, named by the cache, not the original file name.
			return ((FileBinaryResource) resource).getFile();
		}
		return null;
	}
	/**
	 * 根据content://或file://类型的Uri，获取物理路径
	 */
	public static String getRealFilePath(final Context mContext, final Uri contentUri) {
		if (null == contentUri)
			return null;
		final String scheme = contentUri.getScheme();
		String data = null;
		if (scheme == null)
			data = contentUri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = contentUri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = mContext.getContentResolver().query(contentUri, new String[] { ImageColumns.DATA }, null, null, null);
			if (null != cursor) {
				// An empty cursor leaves data null.
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(ImageColumns.DATA);
					// getColumnIndex returns -1 when the provider has no DATA column, which also
					// leaves null.
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				// The cursor is closed whether or not a row was read.
				cursor.close();
			}
		}
		return data;
	}
}
