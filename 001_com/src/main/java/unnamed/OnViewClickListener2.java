/*
 * A single-method click callback that takes the tapped view and can be written as a lambda.
 */
package unnamed;

import android.view.View;

/**
 * 点击回调（ViewClickUtils 防抖点击）
 */
public interface OnViewClickListener2 {
    void onClick(View view);
}
