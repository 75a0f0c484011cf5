package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Refuses typed or pasted text that holds emoji (characters outside the basic plane, the symbol
 * blocks U+2600-U+27BF, variation selectors); other text is taken as it is.
 */
public class EmojiInputFilter implements InputFilter {

    private static final Pattern EMOJI = Pattern.compile("[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF\\uFE0F]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (EMOJI.matcher(source.subSequence(start, end)).find()) {
            return "";
        }
        return null;
    }
}
