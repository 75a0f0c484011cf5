/*
 * Hooks into Html tag parsing so each rendered img becomes clickable. On click, the image named by
 * the img source is copied from the app assets into the cache directory under an MD5-based name,
 * and a toast is shown if the cached copy is empty. The outer handler only attaches spans;
 * ImageClick does the file work.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Toast;

import com.evdanix.library.duia_utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    private Context context;
    public HtmlTagHandler(Context context) {
     this.context = context;
    }
    
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
          if(tag.toLowerCase().equals("img"))
          {
            int len = output.length();
        
             // When the img tag is reported, Html has already put its ImageSpan on the last
             // character, so the span is looked up over len-1 to len and the code expects one
             // there.
             ImageSpan[] images = output.getSpans(len-1, len, ImageSpan.class);

             String imgURL = images[0].getSource();

             output.setSpan(new ImageClick(context, imgURL), len-1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //show Image with click
          }


    }

    private class ImageClick extends ClickableSpan{
        private String url;
        private Context context;

        public ImageClick(Context context, String url){
            this.context = context;
            this.url = StringUtil.getStringReplaceCN(url);
        }

        /**
         * Resolves both paths canonically and requires the file to lie under the cache dir plus a
         * separator, so a source with ../ segments cannot put the copy elsewhere.
         */
        private boolean isInCacheDir(File file) {
            try {
                String base = this.context.getCacheDir().getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                return false;
            }
        }
        
        @Override
        public void onClick(View widget) {
        	String md5 = Common.md5(url);
	    	String[] s = url.split("\\.");
	    	// The text after the last dot becomes the extension, for example img/a.png maps to
	    	// <md5>.png in the cache dir; a source without any dot is ignored.
	    	if(s.length!=1){
	    		String ext = s[s.length-1];
	    	File file=new File(this.context.getCacheDir()+"/"+md5+"."+ext); 
	    	if(!isInCacheDir(file)){
	    		return;
	    	}
	    	if(!file.exists()){
	    		 try { 
	        	   // The file is created before copying, so a copy that fails leaves an empty file
	        	   // behind, which the length check below reports.
	        	   file.createNewFile();
	    	       // The source is opened as an asset path, not fetched from the network.
	    	       InputStream is=this.context.getAssets().open(url);
	    	       FileOutputStream out=new FileOutputStream(file);
	    	       int bsize=1024*128;
	    	       byte[] buffer=new byte[bsize];  
	    	       int len=is.read(buffer);
	    	       while(len>0){
	    	        out.write(buffer, 0, len);  
	    	        len=is.read(buffer);  
	    	       }
	    	       is.close();
	    	       out.close();  
	    	      } catch (IOException e) {  
	    	       e.printStackTrace();  
	    	      }   
	    	  }
	    	if(file.exists()){
	    		 // A zero-length cache file, such as one left by a failed copy, triggers the
	    		 // connection-failure toast.
	    		 if ((int) file.length() <= 0) {
					Toast.makeText(this.context, "网络连接失败",
						 Toast.LENGTH_LONG).show();
				}
	    		}
	    	 
	    	}
        }
    }


}
