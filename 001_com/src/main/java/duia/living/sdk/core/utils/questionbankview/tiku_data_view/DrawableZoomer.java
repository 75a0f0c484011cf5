/*
 * Sets a Drawable's bounds so it draws at a chosen width or height, with the other side scaled to
 * keep the aspect ratio. The ratio comes either from the drawable's intrinsic size or from a
 * file's pixel size read with inJustDecodeBounds. Each zoom method changes and returns the same
 * Drawable it was given. getimageview and calculateInSampleSize decode a file downsampled instead.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableZoomer {

	public static Drawable zoomDrawableByWidth(Drawable mDrawable, int setWidth) {
		if (mDrawable == null) {
			return null;
		} else {
			// 取得Drawable 的长宽
			BitmapFactory.Options opt = new BitmapFactory.Options();
			int bWidth = mDrawable.getIntrinsicWidth();
			int bHeight = mDrawable.getIntrinsicHeight();
			// 按照比例缩放Drawable
			mDrawable.setBounds(0, 0, setWidth, (int) (bHeight * setWidth * 1f / bWidth));
			return mDrawable;
		}
	}
	// 如果图片原始高度大于600，则显示宽度减少200
	public static Drawable zoomDrawableByWidth(Drawable mDrawable, int maxWidth,String pathUrl) {
		if (mDrawable == null) {
			return null;
		} else {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			// 只读取图片文件的原始尺寸
			
			BitmapFactory.decodeFile(pathUrl, opt);
			int bWidth = opt.outWidth;
			int bHeight = opt.outHeight;
			if (bHeight > 600) {
				maxWidth = maxWidth - 200;

			}
			// 按照比例缩放Drawable
			mDrawable.setBounds(0, 0, maxWidth, (int) (bHeight * maxWidth * 1f / bWidth));
			return mDrawable;
		}
	}
	// 显示宽度减少200后按图片原始比例缩放
	public static Drawable zoomDrawableByWidth_item(Drawable mDrawable, int maxWidth,String pathUrl) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(pathUrl, opt);
			int bWidth = opt.outWidth;
			int bHeight = opt.outHeight;
			
			// 按照比例缩放Drawable
			maxWidth = maxWidth - 200;

			mDrawable.setBounds(0, 0, maxWidth, (int) (bHeight * maxWidth * 1f / bWidth));
			return mDrawable;
	}
	/**
	 * The Boolean argument is not read; the width is always maxWidth minus 100, with height from
	 * the file's ratio, for example maxWidth 700 on a 400x200 file gives 600x300.
	 */
	public static Drawable zoomDrawableByWidth(Drawable mDrawable, int maxWidth,String pathUrl,Boolean is) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(pathUrl, opt);
			int bWidth = opt.outWidth;
			int bHeight = opt.outHeight;
			
			// 按照比例缩放Drawable
		
	
			mDrawable.setBounds(0,0,maxWidth-100,(int)(bHeight * (maxWidth-100) * 1f / bWidth));
			return mDrawable;
		
	}
	
	/**
	 * Width is intrinsic width times setHeight over intrinsic height, for example a 200x100
	 * drawable at setHeight 50 gets bounds 100x50.
	 */
	public static Drawable zoomDrawableByHeight(Drawable mDrawable,int setHeight){
		int mWidth = mDrawable.getIntrinsicWidth();
		int mHeight = mDrawable.getIntrinsicHeight();
		int setWidth = (int)(mWidth * setHeight * 1f / mHeight);
		mDrawable.setBounds(0,0,setWidth,setHeight);
		return mDrawable;
	}
  
    /**
     * Reads the file size first, and only for files wider than 200 px asks for a sample size aimed
     * at 1/numUM of each side, for example a 1600x1200 file with numUM 4 targets 400x300; then it
     * decodes for real.
     */
    static BitmapDrawable getimageview(String filename,int numUM)
    {
      BitmapFactory.Options options=new BitmapFactory.Options();
      options.inJustDecodeBounds=true;
      BitmapFactory.decodeFile(filename, options);
       int imageWidth=options.outWidth;
      if(imageWidth>200)
      {
        options.inSampleSize=calculateInSampleSize(options, imageWidth/numUM,options.outHeight/numUM);
      }
      options.inJustDecodeBounds=false;
      Bitmap bmp=BitmapFactory.decodeFile(filename,options);
      BitmapDrawable draw=new BitmapDrawable(bmp);
      return draw;
    }
    
    /**
     * The locals are swapped by name (width holds outHeight, height holds outWidth), but each is
     * compared with the matching requested side, and the smaller rounded ratio wins; 1600x1200
     * against 400x300 gives ratios 4 and 4, so sample size 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight)
    {
      int width=options.outHeight;
      int height=options.outWidth;
      int inSampleSize=1;
      if(width>reqHeight||height>reqWidth)
      {
        final int widthRatio=Math.round((float)width/(float)reqHeight);
        final int heightRatio=Math.round((float)height/(float)reqWidth);
        inSampleSize=heightRatio<widthRatio?heightRatio:widthRatio;
      }
      return inSampleSize;
    }


	

}
