/*
 * Turns taps and holds on TouchableSpan regions of a TextView into click and long-click callbacks.
 * The shared instance keeps the touched span between events. ACTION_DOWN finds and selects the
 * span and schedules a 500 ms check, ACTION_MOVE off the span disarms it, and ACTION_UP clicks
 * whatever span is still held. Once the delayed check fires it clears the span, so the following
 * ACTION_UP does not also click.
 */
package unnamed;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

public class LongPressLinkMovementMethod extends LinkMovementMethod {

    /**
     * One instance serves every TextView that obtains it through getInstance, so touchedSpan and
     * the handler are shared between them.
     */
    private static LongPressLinkMovementMethod instance;

    private TouchableSpan touchedSpan;

    private Handler longPressHandler;

    /**
     * Static and public, so the flag is shared process-wide; the delayed runnable fires the long
     * click only while it is still true.
     */
    public static boolean longPressArmed;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LongPressLinkMovementMethod();
        }
        return instance;
    }

    /**
     * Maps the touch point into layout coordinates by removing total padding and adding scroll,
     * then picks the character offset; returns the first span covering that offset, or null when
     * there is none.
     */
    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] link = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable spannable, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchedSpan = getPressedSpan(textView, spannable, event);
            if (touchedSpan != null) {
                touchedSpan.setTouched(true);
                longPressArmed = true;
                // Treat the touch as a long press if the span is still held after 500 ms
                if (longPressHandler == null) {
                    longPressHandler = new Handler();
                }
                // Drops any check pending from an earlier press, so only the latest press can
                // trigger a long click.
                longPressHandler.removeCallbacksAndMessages(null);
                longPressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (longPressArmed && touchedSpan != null) {
                            if (textView.isHapticFeedbackEnabled()) {
                                textView.setHapticFeedbackEnabled(true);
                            }
                            textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            touchedSpan.onLongClick(textView);
                            touchedSpan.setTouched(false);
                            touchedSpan = null;
                            Selection.removeSelection(spannable);
                        }
                    }
                }, 500);
                Selection.setSelection(spannable, spannable.getSpanStart(touchedSpan), spannable.getSpanEnd(touchedSpan));
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving onto another span or off all spans cancels both the pending long press and
            // the later click.
            TouchableSpan currentSpan = getPressedSpan(textView, spannable, event);
            if (touchedSpan != null) {
                if (currentSpan != touchedSpan) {
                    touchedSpan.setTouched(false);
                    touchedSpan = null;
                    longPressArmed = false;
                    Selection.removeSelection(spannable);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchedSpan != null) {
                touchedSpan.onClick(textView);
                touchedSpan.setTouched(false);
                touchedSpan = null;
                Selection.removeSelection(spannable);
            }

        } else {
            // Any other action, such as ACTION_CANCEL, clears the press; the superclass only sees
            // the event when a span was held.
            if (touchedSpan != null) {
                touchedSpan.setTouched(false);
                longPressArmed = false;
                super.onTouchEvent(textView, spannable, event);
            }
            touchedSpan = null;
            Selection.removeSelection(spannable);
        }
        // Every event is reported as handled, including touches that hit no span.
        return true;
    }
}
