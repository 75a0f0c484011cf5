/*
 * Builds a PopupWindow and places it next to an anchor view. The nested builder writes straight
 * into the dialog's fields, and create turns them into the window. showOnAnchor measures the
 * content, works out the top-left point from the anchor's position and the two gravity codes, dims
 * the host activity if asked, then shows the window. The window's own dismiss listener undoes that
 * dimming before calling the caller's listener, so the dim set by a show is removed on its
 * dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up panel built by {@link PopupWindowBuilder} (content view, size, focus, animation,
 * dismiss listener, dimmed background) and shown beside an anchor view: {@link #showOnAnchor}
 * takes a vertical position (0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges
 * aligned) and a horizontal one (0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right
 * edges aligned), plus offsets.
 */
public class PopupWindowDialog {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    /**
     * -1 means no animation style was chosen, so the PopupWindow keeps its default animation.
     */
    private int animationStyle = -1;
    private boolean backgroundDark;
    private float bgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener onDismissListener;
    /**
     * The activity window that was dimmed, kept so restoreBackground undoes that same window; it
     * is null while nothing is dimmed.
     */
    private Window darkWindow;

    private PopupWindowDialog(Context context) {
        this.context = context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isPopShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** The background is dimmed while the panel shows, from its next showOnAnchor on. */
    public PopupWindowDialog showBackgroundDrak() {
        backgroundDark = true;
        return this;
    }

    private PopupWindowDialog build() {
        if (contentView == null) {
            // Inflation happens only when no view was given. With a null root, the layout's own
            // root size attributes are dropped, so the window's width and height decide the size.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // A transparent drawable gives the window a background without changing the look of the
        // content view.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The page is made bright again before the caller's listener runs. That listener is read
        // at dismiss time, not when the window is built.
        popupWindow.setOnDismissListener(() -> {
            restoreBackground();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    /** Shows the panel against the anchor (positions as in the class comment). */
    public PopupWindowDialog showOnAnchor(View anchor, int vertGravity, int horizGravity, int x, int y, boolean fitInScreen) {
        // With no window there is nothing to show, and the dialog is returned as it is so chained
        // calls still work.
        if (popupWindow == null) {
            return this;
        }
        popupWindow.setClippingEnabled(fitInScreen);
        View content = popupWindow.getContentView();
        // Measuring with no limits gives the content's natural size. That size is used whenever
        // width or height is WRAP_CONTENT or MATCH_PARENT, because both are negative and only a
        // positive value counts as an explicit pixel size.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = width > 0 ? width : content.getMeasuredWidth();
        int popHeight = height > 0 ? height : content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int px;
        switch (horizGravity) {
            case 1:
                px = left - popWidth;
                break;
            case 2:
                px = left + anchorWidth;
                break;
            case 3:
                px = left;
                break;
            case 4:
                px = left + anchorWidth - popWidth;
                break;
            default:
                // For example, an anchor with left 100 and width 200 and a popup 120 wide gives
                // 100 + 40 = 140. A popup wider than the anchor sticks out by the same amount on
                // both sides.
                px = left + (anchorWidth - popWidth) / 2;
                break;
        }
        int py;
        switch (vertGravity) {
            case 1:
                // Placing the panel above means its bottom meets the anchor's top: an anchor top
                // of 300 and a popup 80 high give 220.
                py = top - popHeight;
                break;
            case 2:
                py = top + anchorHeight;
                break;
            case 3:
                py = top;
                break;
            case 4:
                py = top + anchorHeight - popHeight;
                break;
            default:
                py = top + (anchorHeight - popHeight) / 2;
                break;
        }
        // Dimming only takes effect when the builder or showBackgroundDrak asked for it and the
        // context is an Activity.
        darkenBackground();
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, px + x, py + y);
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void darkenBackground() {
        // Any other context has no activity window to dim, so the dim request is ignored.
        if (backgroundDark && context instanceof Activity) {
            darkWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = darkWindow.getAttributes();
            // With the default 0.7, the whole activity window is drawn at 70% opacity while the
            // panel shows.
            params.alpha = bgDarkAlpha;
            darkWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            darkWindow.setAttributes(params);
        }
    }

    private void restoreBackground() {
        if (darkWindow != null) {
            WindowManager.LayoutParams params = darkWindow.getAttributes();
            params.alpha = 1f;
            darkWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            darkWindow.setAttributes(params);
            // Clearing the reference makes any later restore do nothing until the next dimmed
            // show.
            darkWindow = null;
        }
    }

    public static class PopupWindowBuilder {

        private final PopupWindowDialog dialog;

        public PopupWindowBuilder(Context context) {
            dialog = new PopupWindowDialog(context);
        }

        public PopupWindowBuilder setView(View view) {
            dialog.contentView = view;
            return this;
        }

        public PopupWindowBuilder setView(int layoutId) {
            dialog.layoutId = layoutId;
            // Clearing an earlier view makes build inflate this layout instead; whichever setView
            // call comes last wins.
            dialog.contentView = null;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            dialog.width = width;
            dialog.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            dialog.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            dialog.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            dialog.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            dialog.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            dialog.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            dialog.onDismissListener = listener;
            return this;
        }

        public PopupWindowDialog create() {
            // Each call builds a new PopupWindow from the current settings.
            return dialog.build();
        }
    }
}
