/*
 * Handles touches on a TextView so that a press highlights the clickable span under the finger and
 * a release fires its onClick. Other touches fall through to default scrolling.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    static ClickableLinkMovementMethod sInstance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static ClickableLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable s, MotionEvent event) {
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and all other actions only scroll.
        if (action != 1 && action != 0) {
            return Touch.onTouchEvent(textView, s, event);
        }
        // Converts view coordinates to layout coordinates: a tap at x=50 with 10 px of left
        // padding and scrollX 20 maps to x=60.
        int x = ((int) event.getX()) - textView.getTotalPaddingLeft();
        int y = ((int) event.getY()) - textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
        // Only the first span found at the offset is used.
        ClickableSpan[] click_spans = s.getSpans(off, off, ClickableSpan.class);
        if (click_spans.length != 0) {
            if (action == 1) {
                click_spans[0].onClick(textView);
                return true;
            } else if (action == 0) {
                Selection.setSelection(s, s.getSpanStart(click_spans[0]), s.getSpanEnd(click_spans[0]));
                return true;
            }
        }

        Selection.removeSelection(s);
        Touch.onTouchEvent(textView, s, event);
        return false;
    }
}
