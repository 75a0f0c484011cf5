/*
 * An EditText that hides its hint while focused and restores it on losing focus if the field is
 * still empty.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

public class AutoHintCursorEdiText extends EditText {
	
	public AutoHintCursorEdiText(Context context) {
		super(context);
	}

	public AutoHintCursorEdiText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
	}
	
	public AutoHintCursorEdiText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	

	
	/**
	 * Holds the last non-empty hint and keeps it across focus changes so it can be restored later.
	 */
	CharSequence savedHint ="";

	/**
	 * 获得焦点时保存并清空hint，失去焦点且内容为空时还原之前的hint
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		Log.e("onFocusChanged","onFocusChanged == " + focused);
		if (focused) {
			CharSequence hint = getHint();
			// An empty hint is not saved, so the hint cleared on an earlier focus is never
			// overwritten with "".
			if (!TextUtils.isEmpty(hint)) {
				savedHint = hint;
				setHint("");
			}
		}else {
			// If text was typed, the hint stays empty but savedHint is kept for a later blur with
			// an empty field.
			if (TextUtils.isEmpty(getText().toString()) && !TextUtils.isEmpty(savedHint) ) {
				setHint(savedHint);
			}
		}
	}


}
