/*
 * Supplies drawables for Html img tags in a QbankTitleBodyTextView, keyed by an MD5-named file in
 * the cache directory. A cached file is decoded (downsampled when many images are shown) and sized
 * at once. Otherwise a URLDrawable showing the default image is returned, and ImageAsync fetches
 * the source over HTTP or from assets into that path, sizes it the same way, and swaps it into the
 * URLDrawable. The TextView then reloads its text so the new bounds take effect.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.library.duia_utils.StringUtil;

import duia.living.sdk.R;
import duia.living.sdk.core.utils.questionbankview.QbankTitleBodyTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageGetterFromHTTP extends BaseImageGetter {
	private TextView tv;
	/**
	 * Picks the sizing rule for images at least 200 px wide: true uses the larger of maxWidth and
	 * intrinsic width, minus 200; false uses at least 400, minus 200 only for files taller than
	 * 600 px.
	 */
	private Boolean imageview_size;
	/**
	 * Above 4, files are decoded downsampled to roughly a quarter of each side through
	 * DrawableZoomer.getimageview.
	 */
	private int imageview_count;

  public ImageGetterFromHTTP(Context context,TextView tv,Boolean imageview_size,int imageview_count) {
    super(context);
    this.tv = tv;
    this.imageview_size=imageview_size;
    this.imageview_count=imageview_count;
  }

  @Override
  public Drawable getDrawable(String url) {

    // 剔除中文
    String u = StringUtil.getStringReplaceCN(url);
    String md5 = Common.md5(u);
    String[] s = u.split("\\.");
    String ext = s[s.length-1];
    String pathUrl = context.getCacheDir()+"/"+md5+"."+ext;
    File file = new File(pathUrl);
    boolean inCacheDir = isInCacheDir(file);
  
    if(inCacheDir && file.exists()){
    
      Drawable d = null;
    
      try{
        if(imageview_count>4){
        BitmapDrawable draw=DrawableZoomer.getimageview(pathUrl, 4);
        d=draw;
        }else{
        
          d = Drawable.createFromPath(pathUrl);
        }
      }catch(Exception e){
        // Duration 0 is Toast.LENGTH_SHORT; d stays null, so control falls through to the async
        // path, which deletes the file and fetches it again.
        Toast.makeText(this.context, e.toString(), 0).show();
        
      }
      if(d != null){
    	  // Small images are enlarged to width*6+200, capped at maxWidth, and the _item zoom then
    	  // subtracts 200; a 50 px image with maxWidth 800 asks for 500 and draws 300 wide.
    	  if(d.getIntrinsicWidth()<200){
    		int resizeWidth=d.getIntrinsicWidth()*6+200;  
    		resizeWidth=maxWidth < resizeWidth ? maxWidth : resizeWidth;
    		 d = DrawableZoomer.zoomDrawableByWidth_item(d, resizeWidth,pathUrl);
    	  }else{
    		 if(imageview_size){
    	    		// Despite the comparison order this takes the larger value; intrinsic 300 with
    	    		// maxWidth 700 gives 700, drawn 500 wide.
    	    		int resizeWidth=maxWidth < d.getIntrinsicWidth() ? d.getIntrinsicWidth():maxWidth;
    	    		d=DrawableZoomer.zoomDrawableByWidth_item(d, resizeWidth,pathUrl);
    	    	}else{
    	    		int resizeWidth=400 < d.getIntrinsicWidth() ? d.getIntrinsicWidth():400;
    	    		d = DrawableZoomer.zoomDrawableByWidth(d, resizeWidth,pathUrl);
    	    	}
    	  }
          return d;
      }
    }
    // 缓存不可用时先显示默认图，再异步加载
    Resources mResource = context.getResources();  
    Drawable defaultDr = mResource.getDrawable(R.drawable.lv_defualt_image);  
  		
    URLDrawable result=new URLDrawable(defaultDr);
    // A path outside the cache dir gets only the placeholder and is never fetched.
    if(!inCacheDir){
      return result;
    }
    // Reaching here inside the cache dir means the file was absent or did not decode, so any stale
    // copy is removed before the download rewrites it.
    file.delete();
    // Order matters: doInBackground reads params[0] as the save path and params[1] as the source.
    new ImageAsync(result).execute(pathUrl,u);
    return result;
  }

  private boolean isInCacheDir(File file) {
    try {
      String base = context.getCacheDir().getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Placeholder that forwards draw to an inner drawable, which onPostExecute replaces; its own
   * bounds are copied from the inner one so the text layout reserves that space.
   */
  public class URLDrawable extends BitmapDrawable {
    private Drawable drawable;
    public URLDrawable(Drawable defaultDr) {
    	setDrawable(defaultDr);
    }
    private void setDrawable(Drawable d){
    	drawable = d;
      if(d != null){
	      // Clearing the callback detaches the inner drawable from any view it was attached to
	      // before.
	      d.setCallback(null);
	      drawable.setBounds(0, 0, d.getBounds().right, d.getBounds().bottom);
	      setBounds(0, 0, d.getBounds().right, d.getBounds().bottom);
      }
    }
    @Override
    public void draw(Canvas canvas) {
      drawable.draw(canvas);
    }
  }

  private class ImageAsync extends AsyncTask<String, Integer, Drawable>{
    private URLDrawable drawable;
    public ImageAsync(URLDrawable d) {
    	drawable = d;
    }
	@Override
	protected Drawable doInBackground(String... params) {
		String savePath = params[0];
		String url = params[1];
		InputStream inStream=null;
         try{
        	 // Any source containing http anywhere goes to the network; everything else is opened
        	 // as an asset path.
        	 if(url.contains("http")){
		         HttpGet httpRequest = new HttpGet(url);
		         HttpClient httpclient=new DefaultHttpClient();
		         HttpResponse response=httpclient.execute(httpRequest);
		        
		         // BufferedHttpEntity reads the whole body into memory, so the stream below no
		         // longer depends on the connection.
		         BufferedHttpEntity entity=new BufferedHttpEntity(response.getEntity());
		        
		         inStream=entity.getContent();
        	 }else{
        		 inStream = context.getResources().getAssets().open(url);
        	 }
          } catch (Exception e) {
             e.printStackTrace();
             inStream = null;
          }
         if(inStream==null){
        	 // Returning the placeholder itself makes onPostExecute skip the swap, since result
        	 // then equals drawable.
        	 return (Drawable) drawable;
         }else{
        	 Drawable d;
		  try {
			    File saveFile=new File(savePath); 
	        	String path = saveFile.getParent();
	        	File flie = new File(path);
	           if (!flie.exists()){
	        	   flie.mkdirs(); 
	           }
	           FileOutputStream out=null;
	           try {
	           saveFile.createNewFile();
	           out=new FileOutputStream(saveFile);
	           byte buffer[]=new byte[1024*128];
	           int len;
	           while((len=inStream.read(buffer))!=-1){
	                 out.write(buffer, 0, len);
	           }
	            out.flush();
	           } finally {
	            try {
	              if(out!=null) out.close();
	            } finally {
	              inStream.close();
	            }
	           }
	            if(imageview_count>4){
	            BitmapDrawable draw=DrawableZoomer.getimageview(savePath, 4);
	             d=draw;
	            }else{
	              d =Drawable.createFromPath(savePath);
	            }
	            // Same sizing rules as the cached branch of getDrawable, applied to the freshly
	            // saved file.
	            if(d.getIntrinsicWidth()<200){
		    		int resizeWidth=d.getIntrinsicWidth()*6+200;  
		    		resizeWidth=maxWidth < resizeWidth ? maxWidth : resizeWidth;
		    		 d = DrawableZoomer.zoomDrawableByWidth_item(d, resizeWidth,savePath);
		    	  }else{
		    		 if(imageview_size){
		    	    		int resizeWidth=maxWidth < d.getIntrinsicWidth() ? d.getIntrinsicWidth():maxWidth;
		    	    		d=DrawableZoomer.zoomDrawableByWidth_item(d, resizeWidth,savePath);
		    	    	}else{
		    	    		int resizeWidth=400 < d.getIntrinsicWidth() ? d.getIntrinsicWidth():400;
		    	    		d = DrawableZoomer.zoomDrawableByWidth(d, resizeWidth,savePath);
		    	    	}
		    	  }
	            return d;
		    } catch (Exception e) {
		    	 e.printStackTrace();
		    	 // Any failure after the stream opened rescales the placeholder to at most
		    	 // maxWidth and returns that same object, so no swap follows.
		    	 return DrawableZoomer.zoomDrawableByWidth(drawable, (drawable.getIntrinsicWidth()<maxWidth) ? drawable.getIntrinsicWidth(): maxWidth);
		    }		    
		  }
		}
    @Override
    protected void onPostExecute(Drawable result) {
      super.onPostExecute(result);
      // 设置图片
      if (result != null && !result.equals(drawable)){
        // tv has to be a QbankTitleBodyTextView or the cast below throws.
        drawable.setDrawable(result);
        // 当有属性值更改的时候，重新绘制TextView，实现替代
        ((QbankTitleBodyTextView)tv).reloadText();
      }
    }
}
}
