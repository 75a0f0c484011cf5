/*
 * Renders a View into a PNG under the app's folder in external storage and reports the result to a
 * SavePicCallBack. share sizes the view to the screen width, with a height capped at 16:9 of that
 * width, then lays it out, draws it into a bitmap and writes the file. The outcome travels as
 * Handler message 1 for success or 2 for failure. The callback therefore runs on the thread that
 * called share, and that thread must have a Looper.
 */
package com.evdanix.library.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 分享图片工具类
 * {@link com.evdanix.library.share.ShareImgUtil#getPicUrl(Context, String)}
 */
public class ShareImgUtil {

    /**
     * 分享图片
     *
     * @param context      {@link Context} 上下文
     * @param view         {@link View}  需要保存图片的{@code view}
     * @param screenHeight 手机的高(像素)
     * @param screenWidth  手机的宽(像素)
     */
    public void share(final Context context, final View view, int screenWidth, int screenHeight, final SavePicCallBack callBacks, final String fileName) {

        int wradio = 16;
        int hradio = 9;
        // Integer division comes first: width 1080 gives 1080 / 9 * 16 = 1920, and width 1000
        // gives 111 * 16 = 1776. With a 2340-pixel screen height, 1920 < 2340, so 1920 is used. A
        // screen height of 1920 or less keeps the screen height instead.
        int viewWidth = screenWidth / hradio * wradio;

        if (viewWidth < screenHeight) {

            layoutView(view, screenWidth, viewWidth);
        } else {
            layoutView(view, screenWidth, screenHeight);
        }

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Rebuilds the written file's path from the same context and fileName that
                    // were passed to viewSaveToImage.
                    callBacks.onSuccess(getExternalStoragePath(context) + fileName + ".png");
                } else {
                    callBacks.onError();
                }
            }
        };

        viewSaveToImage(view, context, handler, fileName);

    }

    /**
     * Uses the full display size from getScreenWidth and getScreenHeight and passes width before
     * height to the main overload.
     */
    public void share(final Context context, final View view, String fileName, SavePicCallBack callBacks) {
        int screenHeight = getScreenHeight(context);
        int screenWidth = getScreenWidth(context);
        share(context, view, screenWidth, screenHeight, callBacks, fileName);
    }

    /**
     * Builds the path without checking that the file exists.
     */
    public String getPicUrl(Context context, String fileName) {
        return getExternalStoragePath(context) + fileName + ".png";
    }

    private String getExternalStoragePath(Context mcontext) {
        String path;
        path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Ends with a separator, so callers append fileName + ".png" directly.
        path = path + File.separator + "Android/data/" + mcontext.getPackageName() + "/" + File.separator;
        return path;
    }

    private void layoutView(View v, int width, int height) {
        // The first layout gives the view a frame. An EXACTLY measure then pins it to width x
        // height, and the second layout applies the measured size, which loadBitmapFromView later
        // reads back.
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    private int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a WindowManager, the resource display metrics are used. Otherwise
            // getRealSize reports the whole display, system bars included.
            return mContext.getResources().getDisplayMetrics().widthPixels;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    private int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return mContext.getResources().getDisplayMetrics().heightPixels;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }


    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // Sized from the last layout. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }


    public void viewSaveToImage(View v, Context mcontext, Handler handler, String fileName) {
        Bitmap bitmap = loadBitmapFromView(v);
        File f = null;
        f = new File(getExternalStoragePath(mcontext));
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(f, fileName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A write failure may still leave a partial file, so only the failure message is sent.
            v.destroyDrawingCache();
            handler.sendEmptyMessage(2);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            v.destroyDrawingCache();
            handler.sendEmptyMessage(2);
            return;
        }

        v.destroyDrawingCache();  //释放 view 的绘图缓存

        // Reports success only if the file is present after the stream closed without error.
        if (f.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }

    }
}
