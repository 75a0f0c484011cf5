/*
 * An EditText that hides its hint while it has focus and brings the hint back when focus is lost,
 * provided the field is still empty.
 */
package com.evdanix.duiba.view;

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

    public AutoHintCursorEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHintCursorEdiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Last non-empty hint seen when the view gained focus; it starts empty, so a view that never
     * had a hint never gets one on blur.
     */
    CharSequence savedHint="";

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Log.e("onFocusChanged","onFocusChanged == "+focused);
        if (focused){
            CharSequence hint = getHint();
            if (!TextUtils.isEmpty(hint)){
                savedHint = hint;
                setHint("");
            }
        } else {
            // If text remains when focus is lost, the hint stays blank until a later blur with an
            // empty field.
            if (TextUtils.isEmpty(getText().toString())&&!TextUtils.isEmpty(savedHint)){
                setHint(savedHint);
            }
        }
    }
}
