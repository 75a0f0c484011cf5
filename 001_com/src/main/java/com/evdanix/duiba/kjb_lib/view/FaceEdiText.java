/*
 * An EditText whose paste converts the clipboard text into a SpannableString through the luntan
 * FaceEdiText.getExpressionString and puts it in place of the selection; every other context-menu
 * action uses the default handling.
 */
package com.evdanix.duiba.kjb_lib.view;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;


public class FaceEdiText extends EditText {

	private Context context;

	public FaceEdiText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public FaceEdiText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FaceEdiText(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	@TargetApi(11)
	public boolean onTextContextMenuItem(int id) {
		Log.i("onTextContextMenuItem", "onTextContextMenuItem");
		boolean consumed = false;
		if (id == android.R.id.paste) {
			Log.i("onTextContextMenuItem", "paste");
			ClipboardManager clipboard = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// With no clipboard text, the default paste runs unchanged.
			if (clipboard.getText() == null) {
				return super.onTextContextMenuItem(id);
			}
			SpannableString spanString = com.evdanix.duiba.luntan.sendtopic.view.FaceEdiText.getExpressionString(context, clipboard
					.getText().toString());
			// The clipboard is emptied once its text has been read.
			clipboard.setText("");
			// The selected range, if any, is replaced by the pasted content.
			int index = Math.min(getSelectionStart(), getSelectionEnd());
			// Start and end are reversed for a backward selection, so start 5 and end 2 replace
			// characters 2 to 5. With no selection both equal the cursor, and the text is inserted
			// there.
			getText().replace(index, Math.max(getSelectionStart(), getSelectionEnd()), spanString);
			consumed = true;
		} else {
			consumed = super.onTextContextMenuItem(id);
		}
		return consumed;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);

	}
}
