package com.evdanix.wulivideo.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The T-speak search box takes words only: emoji and other symbols outside the basic plane, and
 * line breaks, are dropped as they are typed or pasted.
 */
public class SearchInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean drop = Character.isSurrogate(c) || c == '\n' || c == '\r'
                    || Character.getType(c) == Character.OTHER_SYMBOL;
            if (drop && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && kept != null) {
                kept.append(c);
            }
        }
        return kept == null ? null : kept.toString();
    }
}
