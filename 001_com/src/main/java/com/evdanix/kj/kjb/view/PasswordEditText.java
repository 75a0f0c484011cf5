/*
 * An EditText that registers a PasswordTextWatcher on itself from every constructor. The watcher
 * is created in a field initialiser, which runs before each constructor body, so it is ready when
 * registered.
 */
package com.evdanix.kj.kjb.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框
 */
public class PasswordEditText extends EditText {
	 Context context;
	    String password;

	public PasswordEditText(Context context) {
		super(context);
		this.context = context;
	    addTextChangedListener(textWatcher);
	}

	public PasswordEditText(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	    addTextChangedListener(textWatcher);
	}


	public PasswordEditText(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
	    addTextChangedListener(textWatcher);
	}
	
	private final TextWatcher textWatcher = new PasswordTextWatcher(this);

}
