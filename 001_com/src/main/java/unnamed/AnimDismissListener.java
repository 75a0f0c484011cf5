/*
 * Lets a dialog run its exit animation before it is actually closed.
 */
package unnamed;

import android.view.View;

/**
 * 对话框关闭时回调，用来做退出动画，动画结束后由它关闭对话框（BaseDialogHelper.setAnimDismissListener）。
 */
public interface AnimDismissListener {
    void onDismiss(View view);
}
