package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard state of an editor page (the reply and send-topic pages size their emoji panel by
 * it): the window's height, the part of it the app still shows, and what the keyboard covers.
 */
public class ScreenKeyboardHelper {

    /** A covered height above this counts as the keyboard being up (bars alone cover less). */
    private static final int KEYBOARD_MIN_HEIGHT = 300;

    /** Height of the activity's window. */
    public static int getScreenHeight(Activity activity) {
        return activity.getWindow().getDecorView().getRootView().getHeight();
    }

    /** Height of the part of the window the app shows (what the keyboard leaves). */
    public static int getAppContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    /** Height the keyboard covers at the bottom of the window, 0 when it is down. */
    public static int getKeyboardHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int covered = getScreenHeight(activity) - rect.bottom;
        return Math.max(covered, 0);
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return getKeyboardHeight(activity) > KEYBOARD_MIN_HEIGHT;
    }

    public static void showKeyBoard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
