/*
 * Renders a View off-screen into a bitmap, writes it as a PNG under the app's folder on external
 * storage, and reports the result through a SavePicCallBack. shareImg first forces a fixed layout
 * size. viewSaveToImage then draws the view at its current width and height, creates the folder if
 * needed and writes the file. It ends by calling onSuccess with the full path, or onError.
 */
package com.evdanix.mock.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.evdanix.library.share.SavePicCallBack;

import unnamed.CommonUtils2;

public class MockShareView {
    /**
     * Builds "<external storage root>/Android/data/<packageName>/". The trailing separator lets
     * callers append a bare file name: package "a.b" with "x.png" gives
     * ".../Android/data/a.b/x.png".
     */
    private static String getExternalStoragePath(String packageName) {
        StringBuilder sb = new StringBuilder();
        String path = "Android/data/" + packageName;
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append(path);
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * The first layout call gives the view a size before measuring. EXACTLY specs fix both
     * dimensions, and the final layout applies the measured size so later drawing uses it.
     */
    private static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        //调用layout方法布局后，可以得到view的尺寸大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // Bitmap.createBitmap throws if the view's width or height is 0, so the view must already
        // be laid out, as shareImg does.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    public static void shareImg(View view, String fileName, SavePicCallBack callBack) {
        // The 414 by 737 size goes through CommonUtils2.dip2px, so the image size does not depend
        // on how the view is laid out on screen.
        int w = CommonUtils2.dip2px(414);
        int h = CommonUtils2.dip2px(737);
        layoutView(view, w, h);
        viewSaveToImage(view, fileName, callBack);
    }

    /**
     * 将View保存为图片；
     */
    public static void viewSaveToImage(View view, String fileName, SavePicCallBack callBack) {
        Bitmap cachebmp = loadBitmapFromView(view);
        String fileUrl = getExternalStoragePath(view.getContext().getPackageName());
        File saveFileDir = new File(fileUrl);
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
        File saveFile = new File(saveFileDir, fileName);
        FileOutputStream fos;
        boolean failed = false;
        try {
            fos = new FileOutputStream(saveFile);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failed = true;
            callBack.onError();
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            callBack.onError();
        }
        // Runs on both the success and the failure path.
        view.destroyDrawingCache();
        // onError was already called in the catch block, so returning here keeps the callback from
        // firing a second time.
        if (failed) {
            return;
        }
        if (saveFile.exists()) {
            callBack.onSuccess(fileUrl + fileName);
        } else {
            callBack.onError();
        }
    }
}
