/*
 * Stores bitmaps as PNG files under a "thumb" folder in the app's cache directory and reads them
 * back as small thumbnails sized for the screen density. A key is used directly as the file name.
 * Saving writes the bitmap at full size. Reading first decodes only the bounds, then decodes with
 * a power-of-two sample size, then center-crops to a box whose long edge is 135 density-scaled
 * pixels. Failures are logged or swallowed, so callers get nothing saved or a null bitmap rather
 * than an exception.
 */
package com.lecloud.volley.toolbox.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DiskLruCache {
    /**
     * Lazily created by getInstance; only the Context passed on the first call is kept.
     */
    private static DiskLruCache instance;
    
    private static final String TAG = DiskLruCache.class.getSimpleName();
    
    private Context context;
    
    /**
     * Read once in the constructor and used to scale MAX_EDGE into physical pixels for thumbnails.
     */
    private float desity;
    
    private static final int MAX_EDGE = 135;
    
    /**
     * Smallest short edge of a thumbnail, as a percentage of its long edge; narrower results are
     * widened to this before cropping.
     */
    public static final int MIN_RATIO = 42;
    
    private DiskLruCache(Context context){
        this.context = context;
        desity = context.getResources().getDisplayMetrics().density;
    }
    
    public static synchronized DiskLruCache getInstance(Context context){
        if(null == instance){
            instance = new DiskLruCache(context);
        }
        return instance;
    }
    
    /**
     * Writes synchronously on the calling thread; errors are only logged, so the caller cannot
     * tell whether the file was written. PNG is lossless, so the quality value 100 has no effect
     * on the output.
     */
    public void saveBmpToSd(Bitmap bm, String key) {
        if(bm==null){
            Log.w(TAG, " trying to savenull bitmap");
            return;
        }
        File cachedir = getDiskCacheDir(key);
        try {
            // Creates the "thumb" folder first if it does not yet exist.
            cachedir.getParentFile().mkdirs();
            cachedir.createNewFile();
            OutputStream outStream = new FileOutputStream(cachedir);
            bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            Log.i(TAG, "Image saved tosd");
        } catch (FileNotFoundException e) {
            Log.w(TAG, "FileNotFoundException");
        } catch (IOException e) {
            Log.w(TAG, "IOException");
        }
    }
    
    /**
     * Returns null for a null or empty key, and for a missing or undecodable file.
     */
    public Bitmap getBitmap(String key){
        Bitmap bitmap = null;
        
        if(!TextUtils.isEmpty(key)){
            File file = getDiskCacheDir(key);
            if(null != file){
                bitmap = createScaleImageThumbnail(file.getPath());
            }
        }

        return bitmap;
    }
    
    /**
     * The result is always a power of two, so the decoder subsamples exactly. Example with
     * reqWidth and reqHeight 270 and a 1080x1920 image: the halves are 540 and 960; 960 > 270
     * gives 2, 480 > 270 gives 4, then 240 and 135 both fit, so the result is 4 and the image
     * decodes at 270x480.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {  
        final int height = options.outHeight;  
        final int width = options.outWidth;  
        int inSampleSize = 1;  
  
        if (height > reqHeight || width > reqWidth) {  
  
            final int halfHeight = height / 2;  
            final int halfWidth = width / 2;  
  
            // Doubles the sample size until both halved dimensions fit within
            // the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight  
                    || (halfWidth / inSampleSize) > reqWidth) {  
                inSampleSize *= 2;  
            }  
        }  
  
        return inSampleSize;  
    }
    
    @TargetApi(8)
    private Bitmap createScaleImageThumbnail(String path){
        Bitmap bitmap = null;
        FileInputStream instream = null;
        // With density 2.0 this is 270 pixels.
        final int finalMaxEdge = (int) (MAX_EDGE * desity);
        final int finalMaxPixels = (int) (finalMaxEdge * finalMaxEdge * desity);
        try { 
            String storageState = Environment.getExternalStorageState();  
            if ((Environment.MEDIA_MOUNTED.equals(storageState)) 
                    || (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState))) { 
                instream = new FileInputStream(path);  
                final FileDescriptor fd = instream.getFD();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, options);
                // outWidth and outHeight stay -1 when the bounds pass cannot read the image, so
                // the full decode is skipped.
                if ( !options.mCancel && options.outWidth != -1 && options.outHeight != -1) {
                    options.inSampleSize = calculateInSampleSize(options, finalMaxEdge, finalMaxEdge);
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap decoded = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, options);
                    if (null != decoded) {
                        int newWidth;
                        int newHeight;
                        // The long edge becomes finalMaxEdge and the short edge keeps the aspect
                        // ratio. Example with edge 270: a 270x480 decode gives 151x270 (55%,
                        // kept). A 100x1000 image gives 27, which is 10%, so the width is raised
                        // to 270*42/100 = 113.
                        if (decoded.getWidth() < decoded.getHeight()) {
                            newHeight = finalMaxEdge;
                            newWidth = (int) ((float) decoded.getWidth() / decoded.getHeight() * finalMaxEdge);
                            if ((newWidth * 100 / finalMaxEdge) < MIN_RATIO) {
                                newWidth = finalMaxEdge * MIN_RATIO / 100;
                            }
                        } else {
                            newWidth = finalMaxEdge;
                            newHeight = (int) ((float) decoded.getHeight() / decoded.getWidth() * finalMaxEdge);
                            if ((newHeight * 100 / finalMaxEdge) < MIN_RATIO) {
                                newHeight = finalMaxEdge * MIN_RATIO / 100;
                            }
                        }
                        // extractThumbnail scales and center-crops to the target size, so widened
                        // narrow images lose content at both ends. OPTIONS_RECYCLE_INPUT lets it
                        // recycle the decoded bitmap.
                        bitmap = ThumbnailUtils.extractThumbnail(decoded, newWidth, newHeight,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    }
                }
            }
        } catch (FileNotFoundException e) {

        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                }
            }
        }  
        
        return bitmap;
    }
    
    @TargetApi(9)
    private File getDiskCacheDir(String path){
        String cachePath = null;
        String storageState = Environment.getExternalStorageState();
        
        if ((Environment.MEDIA_MOUNTED.equals(storageState) || !Environment.isExternalStorageRemovable())
                && null != context.getExternalCacheDir()) {
            cachePath = context.getExternalCacheDir().getPath();
        }
        
        if (cachePath == null) {
            cachePath = context.getCacheDir().getPath();
        }
		
        return new File(cachePath + File.separator + "thumb" + File.separator + path);
    }

}
