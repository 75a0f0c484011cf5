/*
 * Wraps Fresco for loading images into SimpleDraweeView and fetching bitmaps. The setImageUri
 * overloads accept a String, Uri or Integer resource id, and one of them also sets a placeholder.
 * getBitmapFromCache reads the in-memory decoded cache synchronously and returns a detached copy.
 * downImage starts an asynchronous decode and sends the result to a caller-supplied subscriber,
 * using the context from ApplicationsHelper.
 */
package duia.duiaapp.login.core.helper;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoHelper {

    /**
     * 通过Fresco设置图片资源
     */
    public static void setImageUri(SimpleDraweeView draweeView, Object uri) {
        // Only String, Uri or Integer values are loaded. A null uri or any other type returns
        // without touching the view.
        if (uri == null) {
            return;
        }
        if (uri instanceof String) {
            // Exceptions from parsing or loading are swallowed silently.
            try {
                draweeView.setImageURI(Uri.parse((String) uri));
            } catch (Exception e) {

            }
        } else if (uri instanceof Uri) {
            draweeView.setImageURI((Uri) uri);
        } else if (uri instanceof Integer) {
            try {
                draweeView.setImageURI(Uri.parse("res:///" + uri));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 通过Fresco设置图片资源及占位图
     */
    public static void setImageUri(SimpleDraweeView draweeView, Object uri, int priceHolder) {
        // The placeholder is set before the null check, so a null uri still leaves the view
        // showing priceHolder.
        draweeView.getHierarchy().setPlaceholderImage(priceHolder);
        if (uri == null) {
            return;
        }
        if (uri instanceof String) {
            try {
                draweeView.setImageURI(Uri.parse((String) uri));
            } catch (Exception e) {

            }
        } else if (uri instanceof Uri) {
            draweeView.setImageURI((Uri) uri);
        } else if (uri instanceof Integer) {
            try {
                draweeView.setImageURI(Uri.parse("res:///" + uri));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取fresco Cache 中的bitmap
     */
    public static Bitmap getBitmapFromCache(String url) {
        // Searches only the bitmap memory cache and runs on the calling thread, so getResult is
        // available at once. A cache miss returns null.
        Uri uri = Uri.parse(url);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(uri), CallerThreadExecutor.getInstance());
        try {
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (imageReference != null) {
                try {
                    CloseableBitmap closeableBitmap = (CloseableBitmap) imageReference.get();
                    Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                    if (bitmap != null) {
                        // The pixels are copied into a new immutable Bitmap because the finally
                        // block closes the reference. After that, the pooled original may be
                        // reused.
                        return bitmap.copy(bitmap.getConfig(), false);
                    }
                } finally {
                    CloseableReference.closeSafely(imageReference);
                }
            }
        } finally {
            // The data source is closed on every path, including the early return of the copy.
            dataSource.close();
        }
        return null;
    }

    /**
     * 设置Gif图片
     *
     * @param gid 此id是gif,不是图片drawid
     */
    public static void setGifDrawable(SimpleDraweeView sim, int gid) {
        String str = "res:///" + gid;
        Uri uri = Uri.parse(str);
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        sim.setController(draweeController);
    }

    /**
     * 使用Fresco下载图片
     */
    public static void downImage(Uri uri, BaseBitmapDataSubscriber dataSubscriber) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, ApplicationsHelper.context());
        // CallerThreadExecutor runs the subscriber callbacks inline on whichever thread completes
        // the fetch.
        dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
    }
}
