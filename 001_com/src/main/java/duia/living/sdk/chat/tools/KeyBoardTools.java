package duia.living.sdk.chat.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper of the live room's chat input: hides the keyboard, clears the focus and
 * reports whether the keyboard and the emoji panel are open.
 */
public class KeyBoardTools {

    /** The visible part of the window shrinks by more than this share of its height when the keyboard opens. */
    private static final float KEYBOARD_SHARE = 0.15f;

    public interface OnSoftKeyboardChangeListener {
        void onKBEmojiChange(boolean showKeyboard, boolean showEmoji);
    }

    private final InputMethodManager inputMethodManager;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyBoardTools(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideKeyboard(View view) {
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        if (view != null && inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Takes the focus off the input fields: the given root takes it instead.
     */
    public void closeFouse(View root) {
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
    }

    /**
     * Reports each change of the pair (keyboard open, emoji panel shown) while the activity's
     * window lays out. The menu bar and input may be null; without an emoji panel it never counts
     * as shown.
     */
    public void observeSoftKeyboard(Activity activity, View menuLayout, final View emojiLayout, View input,
                                    final OnSoftKeyboardChangeListener listener) {
        final View decor = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean lastKeyboard;
            private Boolean lastEmoji;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = decor.getRootView().getHeight();
                boolean keyboard = height > 0 && height - visible.bottom > height * KEYBOARD_SHARE;
                boolean emoji = emojiLayout != null && emojiLayout.getVisibility() == View.VISIBLE;
                if (Boolean.valueOf(keyboard).equals(lastKeyboard) && Boolean.valueOf(emoji).equals(lastEmoji)) {
                    return;
                }
                lastKeyboard = keyboard;
                lastEmoji = emoji;
                listener.onKBEmojiChange(keyboard, emoji);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Stops the reports {@link #observeSoftKeyboard} started for this activity's window. */
    public void removeGlobalOnLayoutListener(Activity activity) {
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
