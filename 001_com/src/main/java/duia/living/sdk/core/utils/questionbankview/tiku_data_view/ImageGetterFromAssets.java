/*
 * Supplies drawables for Html img tags by decoding the source as an asset path. The result is
 * scaled to the inherited width field when it is set, otherwise to its density-scaled pixel width
 * capped by maxWidth. When the asset cannot be opened and the source holds bracketed text, a grey
 * rounded TextDrawable label of that text is returned instead.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import duia.living.sdk.R;

import java.io.IOException;
import java.io.InputStream;

public class ImageGetterFromAssets extends BaseImageGetter{

    public ImageGetterFromAssets(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable(String url) {
    	InputStream stream;
        BitmapDrawable bd = null;
		try {
			stream = context.getResources().getAssets().open(url);
			if(stream != null){
	            Bitmap bitmap = BitmapFactory.decodeStream(stream);
	            if (bitmap == null) {
	                // A stream that opens but does not decode returns null without trying the
	                // label fallback.
	                return bd;
	            }

	            DisplayMetrics dm = context.getResources().getDisplayMetrics();
	            float density = dm.density;
	            bitmap.setDensity(dm.densityDpi);
	            int height = bitmap.getHeight();
	            bd = new BitmapDrawable(context.getResources(), bitmap);
	            if(width != -1){
	                return DrawableZoomer.zoomDrawableByWidth(bd, width);
	            }
	            // For example, a 200 px bitmap at density 2 asks for 400, cut down to maxWidth
	            // when maxWidth is above -1 and smaller.
	            int resizeWidth = (int) (bitmap.getWidth() * density );
	            if(maxWidth > -1 && resizeWidth > maxWidth){
	                resizeWidth = maxWidth;
	            }
	            
	            return DrawableZoomer.zoomDrawableByWidth(bd, resizeWidth);
	        }
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 资源不存在时，把 [] 中的文字绘制成标签图
		if(url.contains("[") && url.contains("]")){
    	   int h = context.getResources().getDimensionPixelSize(R.dimen.lv_tiiku_category_height);
    	   int w = context.getResources().getDimensionPixelSize(R.dimen.lv_tiiku_category_width);
    	   
    	   TextDrawable td = new TextDrawable(w, h, context.getResources().getDimensionPixelSize(R.dimen.lv_tiiku_category_text_size), url.substring(url.indexOf("[")+1, url.indexOf("]")));
           if(td != null)
        	   td.setBounds(0, 0, w, h);
           return td;
       }
        return null;
    }

}
