/*
 * An implementation overrides either onClick or click, and each default method forwards to the
 * other, so both entry points reach that one override.
 */
package unnamed;

import android.view.View;

/**
 * 点击回调，实现 onClick（交给 ViewClickUtils）或 click（交给 ViewClickHelper）其中之一即可，另一个转调它。
 */
public interface OnViewClickListener extends OnViewClickListener2 {

    @Override
    default void onClick(View view) {
        click(view);
    }

    default void click(View view) {
        onClick(view);
    }
}
