/*
 * Overrides setText so that, while setFirstRun(true) is in effect, a non-empty text is cleared and
 * then revealed by typeNext, one more character every 50 ms; with the flag off, or for null or
 * empty text, the text is set at once.
 */
package com.example.duia_customerService.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A chat bubble text. On its first run a text is typed out one character at a time; later texts
 * are shown at once.
 */
public class TextView extends AppCompatTextView {
    private boolean firstRun;
    private CharSequence typedText;
    private int typedLength;

    /**
     * For "Hi" the view shows "H", then "Hi" 50 ms later, and stops.
     */
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            typedLength++;
            // Going to the superclass skips this override, which would cancel the typing and
            // restart it.
            TextView.super.setText(typedText.subSequence(0, typedLength), BufferType.NORMAL);
            if (typedLength < typedText.length()) {
                postDelayed(this, 50);
            }
        }
    };

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Cancels a typing run in progress so its steps cannot overwrite the new text.
        removeCallbacks(typeNext);
        if (!firstRun || text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        typedText = text;
        typedLength = 0;
        super.setText("", type);
        post(typeNext);
    }
}
