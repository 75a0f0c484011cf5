/*
 * An EditText that refuses newlines and spaces. Its watcher keeps the last accepted text and
 * restores it whenever new input contains a newline or a space, or is blank.
 */
package com.evdanix.duiba.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordEditText extends EditText {


    /**
     * Last accepted input; it stays null until the first accepted change, so a rejected first
     * character leaves the field empty.
     */
    String text;
    Context context;
    public PasswordEditText(Context context) {
        super(context);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int textLength = s.length();
            if (textLength > 0) {
                if (!TextUtils.isEmpty(text)) {
                    // Restoring the text below fires onTextChanged again with the same value, and
                    // this return stops that second pass.
                    if (text.equals(s.toString())) {
                        return;
                    }
                }
                // trim removes every character up to U+0020, so input made only of tabs or other
                // control characters is rejected as well. Such a character among visible ones is
                // still accepted.
                if (s.toString().contains("\n")||s.toString().contains(" ")||s.toString().trim().equals("")) {  //禁止录入\n空格
                    PasswordEditText.this.setText(text);
                } else {
                    text = s.toString();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
