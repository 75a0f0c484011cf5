/*
 * An EditText that registers a NoChineseTextWatcher in each constructor. It moves the cursor to
 * the end whenever editable text is set in code.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

/**
 * 根据条件自录入
 */
public class AutoCursorAndNoChinesEdiText extends EditText {
	 Context context;
	 String savedText;
    
	

	// 构造函数
	public AutoCursorAndNoChinesEdiText(Context context) {
		super(context);
		
		 this.context = context;
		    addTextChangedListener(textWatcher);
	}

	public AutoCursorAndNoChinesEdiText(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	    addTextChangedListener(textWatcher);
	}


	public AutoCursorAndNoChinesEdiText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		 this.context = context;
		    addTextChangedListener(textWatcher);
	}
	
	
	/**
	 * Field initialisers run after super() but before the rest of each constructor, so the watcher
	 * already exists when addTextChangedListener is called.
	 */
	private final TextWatcher textWatcher = new NoChineseTextWatcher(this);

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Only EDITABLE buffers are handled. setSelection with the text length puts the cursor
		// after the last character, e.g. "abc" gives position 3; empty text leaves the cursor
		// alone.
		if (type == BufferType.EDITABLE) {
			// EDITABLE时才移动
			if (!TextUtils.isEmpty(text)) {
				Log.d("TextView", "Format text." + "Set cursor to the end ");
				setSelection(text.length());
			}
		}
	}

}
