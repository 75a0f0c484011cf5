package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Measures how tall a TextView would be with the given text laid out in the given width, with its
 * paint, line spacing and vertical padding.
 */
public class TextMeasurer {

    public static int measureTextViewHeight(TextView textView, CharSequence text, int width) {
        int textWidth = Math.max(0, width - textView.getPaddingLeft() - textView.getPaddingRight());
        // The constructor form works on every SDK from 21 on; StaticLayout.Builder needs 23.
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getHeight() + textView.getPaddingTop() + textView.getPaddingBottom();
    }
}
