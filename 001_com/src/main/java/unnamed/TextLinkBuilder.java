package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the given links in a TextView's text: every place a link's text occurs gets a {@link TouchableSpan}, and the
 * view takes the touch handling that finds the pressed span.
 */
public class TextLinkBuilder {

    private final TextView textView;
    private final List<ActivityLink> links = new ArrayList<>();

    public TextLinkBuilder(TextView textView) {
        this.textView = textView;
    }

    public TextLinkBuilder addLinks(List<ActivityLink> links) {
        this.links.addAll(links);
        return this;
    }

    public void build() {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0 || links.isEmpty()) {
            return;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        String plain = text.toString();
        for (ActivityLink link : links) {
            String words = link.getText();
            if (words == null || words.isEmpty()) {
                continue;
            }
            int start = plain.indexOf(words);
            while (start >= 0) {
                spannable.setSpan(new TouchableSpan(link), start, start + words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(words, start + words.length());
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LongPressLinkMovementMethod.getInstance());
    }
}
