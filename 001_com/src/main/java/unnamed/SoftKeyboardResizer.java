/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard covers
 * part of the screen, and restores the first measured height when the keyboard goes away.
 * assistActivity only creates an instance. The global-layout listener it registers keeps that
 * instance reachable and calls possiblyResizeChildOfContent on each layout pass.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private View contentView;
    private int originalHeight;
    private int lastUsableHeight;
    private int extraHeight;

    private boolean firstLayout = true;

    private FrameLayout.LayoutParams contentLayoutParams;

    public static void assistActivity(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    /**
     * Expects android.R.id.content to hold a child whose layout params are
     * FrameLayout.LayoutParams. The params are read after the listener is added, which works
     * because the listener only fires on a later layout pass.
     */
    private SoftKeyboardResizer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The first layout records the unresized height that the keyboard-hidden
                        // branch restores.
                        if (firstLayout) {
                            originalHeight = contentView.getHeight();
                            firstLayout = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                }
        );

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }


    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        // lastUsableHeight starts at 0, so the first layout always applies a height.
        if (usableHeight != lastUsableHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeight;

            // A hidden part larger than a quarter of the root height counts as the keyboard being
            // shown. For example, root 2000 and visible 1100 give a difference of 900, which
            // exceeds 500, so the height becomes 1100 while extraHeight is 0.
            if (heightDifference > rootViewHeight / 4) {
                // 键盘弹出状态，content高度设为可见区域高度
                contentLayoutParams.height = rootViewHeight - heightDifference + extraHeight;

            } else {
                // 键盘收缩状态
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastUsableHeight = usableHeight;
        }
    }
}
