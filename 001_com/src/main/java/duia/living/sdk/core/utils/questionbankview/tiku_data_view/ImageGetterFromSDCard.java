package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import duia.living.sdk.R;

import java.io.File;

public class ImageGetterFromSDCard extends BaseImageGetter {

	private String tag = "ImageGetterFromSDCard";

	public ImageGetterFromSDCard(Context context) {
		super(context);
	}

	public Drawable getDrawable(String source) {
		Drawable d = null;
		BitmapDrawable bd = null;
		if (source.indexOf("file://") >= 0) {
			// 获得外部存储设备的状态（SD卡的状态）
			String state = Environment.getExternalStorageState();
			// 判断SD卡是否存在
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(source.replace("file://", ""));
				// 判断文件是否存在
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(source.replace("file://", ""));
					if (bitmap == null) {
						return d;
					}
			        
					DisplayMetrics dm = context.getResources().getDisplayMetrics();
					float density = dm.density;
					bitmap.setDensity(dm.densityDpi);
					int height = bitmap.getHeight();
					Log.d(tag, "height = " + height );
					bd = new BitmapDrawable(bitmap);
					if(width != -1){
	                    return DrawableZoomer.zoomDrawableByWidth(bd, width);
	                }
					int resizeWidth = (int) (bitmap.getWidth() * density );
					// Here the cap applies only when maxWidth is above 0; a 300 px bitmap at
					// density 3 asks for 900 and is cut to a maxWidth of 720.
					if(maxWidth > 0 && resizeWidth > maxWidth){
						resizeWidth = maxWidth;
					}
					Log.d(tag, source + " width is " +bitmap.getWidth());
					Log.d(tag, "density = " + density);
					Log.d(tag, "1dp = " + context.getResources().getDimensionPixelSize(R.dimen.lv_image_size_1dp));
					Log.d(tag, "image display width is " + resizeWidth);
						d = DrawableZoomer.zoomDrawableByWidth(bd, resizeWidth);
				}
			}
		}
		return d;
	}

}
