/*
 * Lets a dialog start an entrance animation once it is shown.
 */
package unnamed;

import android.view.View;

/**
 * 对话框显示时回调，用来做进入动画（BaseDialogHelper.setShowListener）。
 */
public interface AnimShowListener {
    void onShow(View view);
}
