/*
 * Input filter that rejects any typed or pasted text containing emoji and lets all other text
 * through unchanged.
 */
package com.evdanix.ai_class.hepler;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import unnamed.CommonUtils2;

public class EditInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dstart == 0 && dend == 0 && TextUtils.isEmpty(source)) {
            return null;
        }
        // Returning an empty string drops the whole inserted range.
        if (CommonUtils2.containsEmoji(source.subSequence(start,end).toString())) {
            return "";
        }
        return source;
    }
}
