/*
 * Wraps Fresco's image pipeline and drawee views. It starts encoded or decoded fetches whose
 * results go to a caller-supplied subscriber, reads a bitmap synchronously from the bitmap memory
 * cache, points a SimpleDraweeView at a string, Uri or resource id, and rescales a bitmap
 * drawable. Fetches pass AppContextHolder5.context() as the caller context. They subscribe with
 * CallerThreadExecutor, so callbacks run directly on the thread that completes the data source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageUtils {
    /**
     * Fetches the undecoded bytes rather than a decoded bitmap, so the callback receives the raw
     * encoded image.
     */
    public static void downGifImage(Uri uri, EncodedImageSubscriber callback) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.fetchEncodedImage(request, AppContextHolder5.context())
                .subscribe(callback, CallerThreadExecutor.getInstance());
    }

    public static void downImage(Uri uri, BaseBitmapDataSubscriber callback) {
        // Progressive rendering lets the pipeline hand over intermediate decodes of progressive
        // images before the full image is ready.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage >> dataSource = imagePipeline.fetchDecodedImage(request, AppContextHolder5.context());
        dataSource.subscribe(callback, CallerThreadExecutor.getInstance());
    }

    /**
     * Only the bitmap memory cache is consulted and getResult is read at once, so no disk or
     * network load starts and a miss returns null.
     */
    public static Bitmap getBitmapFromCache(String path) {
        Uri uri = Uri.parse(path);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(imageRequest, CallerThreadExecutor.getInstance());
        try {
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (null != imageReference) {
                try {
                    CloseableImage closeableImage = imageReference.get();
                    // Expects the cached image to be a CloseableBitmap; any other CloseableImage
                    // type would throw ClassCastException here.
                    Bitmap bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                    if (bitmap != null) {
                        return bitmap;
                    }
                } finally {
                    // Releases this reference on every path, including the early return above.
                    CloseableReference.closeSafely(imageReference);
                }
            }
        } finally {
            // Runs after the inner finally, so the data source is closed only once its reference
            // has been released.
            dataSource.close();
        }
        return null;
    }

    public static void setGifDrawable(SimpleDraweeView simpleDraweeView,int resId){
        Uri uri = Uri.parse("res:///" + resId);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    /*
       * 显示图片
       */
    public static void setImageUri(SimpleDraweeView mImageView, Object mUrl) {
        // Accepts a String URL, a Uri or an Integer resource id; null or any other type leaves the
        // view unchanged.
        if (mUrl != null) {
            if (mUrl instanceof String) {
                // Any exception from parsing or setting the string is swallowed, and the view
                // keeps its current image.
                try {
                    mImageView.setImageURI(Uri.parse((String) mUrl));
                } catch (Exception ignored) {
                }
            } else if (mUrl instanceof Uri) {
                mImageView.setImageURI((Uri) mUrl);
            } else if(mUrl instanceof Integer) {
                try {
                    mImageView.setImageURI(Uri.parse("res:///" + mUrl));
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * 加载图片，并设置占位图
     */
    public static void setImageUri(SimpleDraweeView mDraweeView, Object mUrl, int placeHolder) {

        // The placeholder is set before the null check, so it applies even when mUrl is null or of
        // an unsupported type.
        mDraweeView.getHierarchy().setPlaceholderImage(placeHolder);
        if (mUrl != null) {
            if (mUrl instanceof String) {
                try {
                    mDraweeView.setImageURI(Uri.parse((String) mUrl));
                } catch (Exception ignored) {
                }
            } else if (mUrl instanceof Uri) {
                mDraweeView.setImageURI((Uri) mUrl);
            } else if(mUrl instanceof Integer) {
                try {
                    mDraweeView.setImageURI(Uri.parse("res:///" + mUrl));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 放大缩小图片
     */
    public static Drawable zoomDrawable(Drawable drawable,int w,int h){
        // Null input gives null; any failure inside the try is only printed.
        if(drawable == null){
            return null;
        }
        Bitmap newbmp = null;
        try {
            int width = drawable.getIntrinsicWidth();   //获取图片宽
            int height = drawable.getIntrinsicHeight(); //获取图片高
            // Only a BitmapDrawable can be scaled; any other drawable throws ClassCastException,
            // which the catch below absorbs.
            Bitmap oldbmp = ((BitmapDrawable)drawable).getBitmap();  //获得图片的位图
            Matrix matrix = new Matrix();   //创建操作图片用的矩阵
            // Scale factors are target size over intrinsic size; for example, a 200x100 drawable
            // with w=100 and h=50 gives sx=0.5 and sy=0.5.
            float sx = ((float)w/width);    //计算x方向的缩放比率
            float sy = ((float)h/height);   //计算y方向的缩放比率
            matrix.postScale(sx,sy);    //设置缩放矩阵
            newbmp = Bitmap.createBitmap(oldbmp,0,0,width,height,matrix,true);  //创建缩放后的图片
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If scaling failed, newbmp is still null and the returned drawable wraps null.
        return new BitmapDrawable(newbmp);
    }
}
