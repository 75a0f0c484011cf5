/*
 * An Html.TagHandler that leaves the output unchanged; for each tag Html passes it, it only logs
 * the opening flag and the tag name, and the Context argument is not stored.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.util.Log;

import org.xml.sax.XMLReader;

public class TagHandlerFromAssets implements Html.TagHandler {
	
	
	public TagHandlerFromAssets(Context context){
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		Log.d("handler", opening + tag);
	}

}
