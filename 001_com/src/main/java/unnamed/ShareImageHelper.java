package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a share view (a report or rank card, which is not on screen) into a picture and saves it
 * as a PNG in the app's folder on external storage (<sd>/Android/data/<package>/<file name>);
 * the callback gets the saved path, or onError when the view cannot be drawn or saved.
 */
public class ShareImageHelper {

    private final Context context;
    private final ShareCallback callback;

    public ShareImageHelper(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void viewSaveToImage2(View view, String fileName) {
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {
                // A view that was never laid out is measured at the screen width.
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
            }
            if (width <= 0 || height <= 0) {
                callback.onError();
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android/data/" + context.getPackageName());
            if (!dir.exists() && !dir.mkdirs()) {
                callback.onError();
                return;
            }
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            bitmap.recycle();
            callback.onSuccess(file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            callback.onError();
        }
    }
}
